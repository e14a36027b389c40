#!/usr/bin/env bash
# Unpacks the library AARs (classes onto the class path, res for aapt), then makes R and the
# resource package with Debian's aapt. Run by Maven in generate-sources: prepare.sh <target dir>
set -euo pipefail
T=$1; P=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/ids" "$T/assets" && mkdir -p "$T/aar-x" "$T/ids/values" "$T/classes" "$T/generated-sources/r" "$T/assets"
S=(-S "$P/src/main/res"); PKGS=()
# grantor is built against the support library: rewrite its references to AndroidX (jetifier)
g=$(ls "$T"/aars/grantor-*.aar); java -cp "$T/jetifier/*" "$P/build/Jetify.java" "$g" "$g.x"; mv "$g.x" "$g"
for a in "$T"/aars/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
      -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    S+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$P/src/main/res" "$T/aar-x" 2>/dev/null | sed 's/@+id\///' | sort -u \
    | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > "$T/ids/values/ids.xml"
cp -r "$P/src/main/assets/." "$T/assets/" 2>/dev/null || true
if [ -d "$T/pdfjs" ]; then mkdir -p "$T/assets/pdf_js/build"; find "$T/pdfjs" -name 'pdf*.js' -exec cp {} "$T/assets/pdf_js/build/" \; ; fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -I "$FW" "${S[@]}" -S "$T/ids" \
  -A "$T/assets" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -rf "$T/aars"
