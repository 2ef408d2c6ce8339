package payment;

/**
 * The "paymentInstrument" object of the deposit payload, serialised with Gson. It carries no
 * fields of its own.
 */
public final class PaymentInstrument {
}
