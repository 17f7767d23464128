#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path and links the
# AARs' and the app's resources with Debian's aapt2, pinning every id that the committed
# R.java files name. The committed R classes are compiled as they are.
set -e
FRAMEWORK="$1"
T=target
A=$T/aapt
rm -rf $A $T/generated-sources/aapt
mkdir -p $A/zips $T/classes $T/test-classes $T/generated-sources/aapt
zips=""
pkgs=""
for aar in $T/aars/main/*.aar; do
    n=$(basename "$aar" .aar)
    d=$A/aar/$n
    mkdir -p $d && unzip -qo "$aar" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/classes
    done
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
        aapt2 compile --dir $d/res -o $A/zips/$n.zip
        zips="$zips -R $A/zips/$n.zip"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ "$pkg" != androidx.recyclerview ] && pkgs="$pkgs:$pkg"
done
# AARs that only the tests use (androidx.test): their classes go to the test class path.
for aar in $T/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] && continue
    d=$A/aar/test-$(basename "$aar" .aar)
    mkdir -p $d && unzip -qo "$aar" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/test-classes
    done
done
# Stable ids from the committed R.java files ('_' in a style name stands for '.').
awk '/public static final class/ { t = $5; next }
     t != "styleable" && $4 == "int" && $6 == "=" {
         v = $7; sub(/;/, "", v); n = $5
         if (t == "style") gsub(/_/, ".", n)
         printf "com.quarevik.listbuy:%s/%s = 0x%08x\n", t, n, v
     }' src/main/java/com/quarevik/listbuy/R.java src/main/java/androidx/recyclerview/R.java > $A/stable-ids.txt
aapt2 compile --dir src/main/res -o $A/zips/app.zip
aapt2 link -o $A/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay $zips -R $A/zips/app.zip --stable-ids $A/stable-ids.txt \
    --java $T/generated-sources/aapt --extra-packages "${pkgs#:}"
rm -f $T/generated-sources/aapt/com/quarevik/listbuy/R.java
