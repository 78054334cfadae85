#!/usr/bin/env bash
# Maven runs this in generate-sources. It puts the classes of the AARs that maven-dependency-plugin
# copied to target/aars into target/classes, links src/main/res with the AARs' res dirs by Debian's
# aapt into target/resources.ap_ (the libraries' R classes go to target/generated-sources/r; the
# app's R.java is the first commit's, its numbers pinned by res/values/public.xml), and makes the
# key store of the translation stand-in (stubs/translate) once.
set -eu
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/assets
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        [ "$pkg" = androidx.appcompat ] || pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ \
    -J $t/generated-sources/r --custom-package androidx.appcompat --extra-packages "$extra"
if [ ! -f $t/standin.p12 ]; then
    keytool -genkeypair -alias standin -keyalg RSA -validity 36500 -storetype PKCS12 \
        -keystore $t/standin.p12 -storepass standin -keypass standin -dname CN=translate.googleapis.com \
        -ext SAN=dns:translate.googleapis.com,dns:clients5.google.com,dns:mymemory.translated.net,dns:localhost
fi
