#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes, and links
# the app's and the libraries' resources with Debian's aapt 10 into target/app.ap_, writing each
# library's R.java under target/generated-sources/r. The app's own R is src/main/java/.../R.java.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar res-libs generated-sources/r
mkdir -p aar res-libs generated-sources/r classes
libs=() pkgs=()
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -qo "aar/$n/classes.jar" -d classes
  [ -d "aar/$n/res" ] || continue
  cp -r "aar/$n/res" "res-libs/$n"
  # aapt 10 reads neither aapt2's <id/> values nor formats on android: attributes, nor "@id/" to a new id.
  find "res-libs/$n" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "res-libs/$n" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  libs+=(-S "res-libs/$n")
  pkgs+=("$(grep -o 'package="[^"]*"' "aar/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
rm -rf generated-sources/r/com/example/rudraking
