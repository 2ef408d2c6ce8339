// Stand-in for the payment SDK's service component type used only by the library copy app/payment/model/PaymentInitModel; not a served class.
package app.payment.service;

public interface PaymentServiceComponent {
}
