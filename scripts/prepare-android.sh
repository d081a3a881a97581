#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that pom.xml copied to
# target/aar, puts their classes on the class path (target/classes), has Debian's aapt make the
# R classes and the resource package from src/main/res, src/main/assets and the AARs' res/,
# copies the compiled sources (src/main/java less scripts/pending.txt) to target/main-src, and
# writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar-classes $T/aar-x $T/generated-sources/r src/main/assets
pkgs=com.rallerel.oa.base:com.rallerel.oa.contacts:com.rallerel.oa.coordination:com.rallerel.oa.im:com.rallerel.oa.imlib:com.rallerel.oa.login:com.rallerel.oa.media:com.rallerel.oa.thirdparty:com.rallerel.oa.ui.widget:com.github.iielse.imageviewer
resargs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF'
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$x/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> nor a forward "@id/x" in layouts
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$x/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$x/.done"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    resargs+=(-S "$x/res")
    p=$(grep -oE 'package="[^"]+"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done
# a fresh class output each build: the AAR classes, nothing left from an earlier compile
rm -rf $T/classes $T/kotlin-classes $T/maven-status && cp -r $T/aar-classes $T/classes
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/oa.ap_ --extra-packages "$pkgs"
# R goes to the compilers as classes, not sources
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)

# sources compiled now: all of src/main/java but the files still pending
rm -rf $T/main-src && cp -r src/main/java $T/main-src
{ grep -vE '^\s*(#|$)' scripts/pending.txt || true; } | cut -d' ' -f1 | while read -r f; do rm -f "$T/main-src/${f#src/main/java/}"; done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/oa.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.rallerel.oa
PROPS
