#!/bin/sh
# Run by the pom (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR of the build into $AAR_DIR. It unpacks each AAR and puts its classes.jar (and
# libs/*.jar) into $CLASSES; runs Debian's aapt over the app's res and every AAR's res against
# framework-res.apk (API 29), which writes R.java for the app and each library package and the
# resource apk $APK; and writes com/android/tools/test_config.properties for Robolectric.
set -eu
: "$AAR_DIR" "$CLASSES" "$GEN" "$APK" "$TEST_CLASSES" "$BASEDIR"
RES_ARGS=""; PKGS=""
cd "$AAR_DIR"
for f in *.aar; do
  d=$(basename "$f" .aar)
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v10 predates <id name=".."/> in values, a format on a framework attr inside
    # declare-styleable, and "@id/x" pointing at an id declared further down.
    find "$d/res" -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS="$RES_ARGS -S $AAR_DIR/$d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p "$GEN"
# The first -S wins, so the app's own res overrides the libraries'.
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -S "$BASEDIR/src/main/res" $RES_ARGS \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$APK" --extra-packages "$(echo "$PKGS" | cut -c2-)"
mkdir -p "$TEST_CLASSES/com/android/tools"
echo "android_resource_apk=$APK" > "$TEST_CLASSES/com/android/tools/test_config.properties"
