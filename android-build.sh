#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# put every AAR into target/aar.  Usage: android-build.sh BASEDIR TARGETDIR
set -euo pipefail
BASE=$1 T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
U=$T/aar-unpacked GEN=$T/generated-sources/r CFG=$T/test-classes/com/android/tools
rm -rf "$U" "$GEN" "$T/generated-res"
mkdir -p "$U" "$GEN" "$T/classes" "$CFG"
trap 'rm -rf "$T/aar"' EXIT   # copy-dependencies refills it next run: no stale versions

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
res=()
for aar in "$T"/aar/*.aar; do
  d=$U/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  # AAR classes -> target/classes (Maven never puts an AAR on a class path)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  # aapt (v1) cannot read two aapt2-only forms found in AAR values: <id name=../> and a
  # format="..." on a reference to an android: attr (read as a redefinition)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
      's{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
       s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
       s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g' {} +
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done
# aapt (v1) rejects forward @id/ references inside one layout (aapt2 allows them):
# pre-declare every id listed in the AARs' R.txt
mkdir -p "$T/generated-res/values"
{ echo '<resources>'
  cat "$U"/*/R.txt | awk '$1=="int" && $2=="id" {print "  <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'; } > "$T/generated-res/values/aar_ids.xml"
res+=(-S "$T/generated-res")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${res[@]}" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  -I "$FRAMEWORK" \
  -J "$GEN" --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# An R class for every library package, holding only the names in that library's R.txt
# but the ids of the app's final R.txt (what the Android Gradle plugin does)
for d in "$U"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; next }
    { k=$2" "$3; if (!(k in val) || seen[k]++) next
      if (!($2 in body)) order[++n]=$2
      body[$2]=body[$2] "    public static " $1 " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i=1;i<=n;i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}" }' "$T/R.txt" "$d/R.txt" > "$GEN/${pkg//.//}/R.java"
done

# com.hello.commonlib.R: the app's names and ids, less the anim, animator, array and bool
# classes, which the sources com/hello/commonlib/R$anim, R$animator, R$array and R$bool
# hold (same class-file names)
mkdir -p "$GEN/com/hello/commonlib"
awk '
  $2=="anim" || $2=="animator" || $2=="array" || $2=="bool" { next }
  { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v)
    if (!($2 in body)) order[++n]=$2
    body[$2]=body[$2] "    public static " $1 " " $3 " = " v ";\n" }
  END { print "package com.hello.commonlib;\npublic final class R {"
        for (i=1;i<=n;i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
        print "}" }' "$T/R.txt" > "$GEN/com/hello/commonlib/R.java"

# Robolectric (DefaultManifestFactory) reads this from the test class path
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
