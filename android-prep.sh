#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), from the project dir, after maven-dependency-plugin copied the AARs.
# 1. unzip each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main) or target/test-classes (test),
#    which are already on Maven's compile/test classpaths;
# 2. aapt: R.java (app + every AAR package that has resources) and a resource apk for Robolectric;
# 3. com/android/tools/test_config.properties for Robolectric (as the Android Gradle plugin writes it).
set -euo pipefail
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
RPKG=${1:?usage: android-prep.sh <java package of the app R class>}
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for f in "$T"/aars/$kind/*.aar; do
    d=$T/aar/$(basename "$f" .aar); unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt1 predates the aapt2-only <id name=".."/> shorthand used by newer AARs
      # and Debian's framework-res.apk is API 29: it has no android:lStar (API 31, used by androidx.core)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's|<attr name="android:lStar"/>||g' {} +
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/versions "$T"/test-classes/module-info.class "$T"/test-classes/META-INF/versions
extra=$(printf "%s\n" "${pkgs[@]}" sqip.internal sqip.verifybuyer | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FW" \
  --custom-package "$RPKG" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$RPKG
PROPS
echo "android-prep: $(ls "$T"/aars/main | wc -l) main + $(ls "$T"/aars/test | wc -l) test AARs, ${#pkgs[@]} with resources"
