#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes the library aars apart, makes R and the resources package with
# Debian's aapt, writes Robolectric's test_config.properties and builds the native stand-in library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/aapt $T/native $T/test-classes/com/android/tools

# each aar unpacked; its classes go onto the compile (main) and test classpath
for kind in aar aar-test; do
  for f in $T/$kind/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    classes=$T/classes; [ $kind = aar-test ] && classes=$T/test-classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $classes 2>/dev/null || [ $? = 11 ]
  done
done

# library resources, mended for aapt v1
res_args=() ; packages=()
for d in $T/aar/*/; do
  name=$(basename "$d")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    cp -r "$d/res" "$out"
    find "$out" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr\b[^>]*name="android:[^>]*>#($x=$&)=~s/\s+format="[^"]*"//g;$x#ge' {} +
    find "$out" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  res_args+=(-S "$out")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt \
  --extra-packages "$extra" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.syrevio.videomaker
PROPS

# native library "binomo": the stand-in in stubs/native
if [ -f stubs/native/binomo.c ]; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
  gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o $T/native/libbinomo.so stubs/native/binomo.c
fi
