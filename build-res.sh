#!/usr/bin/env bash
# Unpacks the support-library AARs into target/classes and makes R and the resource table with aapt.
set -e
cd "$(dirname "$0")"
out=${OUT:-target}; mkdir -p $out/classes $out/aar-x $out/generated-sources/r
res=(); pkgs=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$out/aar-x/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && [ -z "$OUT" ] && unzip -qqo "$dir/classes.jar" -d $out/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages $extra} \
  -J $out/generated-sources/r -F $out/resources.ap_
