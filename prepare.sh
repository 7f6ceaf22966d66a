#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) with the test classpath as its argument: unpacks every
# AAR on it (classes into target/classes, the rest into target/aar/NAME), makes R with Debian's
# aapt, and the stand-in server's certificate with keytool.
set -e
mkdir -p target/classes target/generated-sources/aapt
IFS=:
for aar in $1; do
    case $aar in *.aar) ;; *) continue ;; esac
    dir=target/aar/$(basename "$aar" .aar | sed 's/-[0-9][0-9.]*$//')
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d target/classes
done
unset IFS
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.transition \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
    -S target/aar/design/res -S target/aar/appcompat-v7/res -S target/aar/recyclerview-v7/res -S target/aar/transition/res \
    -J target/generated-sources/aapt -F target/resources.ap_
rm -f target/stub.p12
keytool -genkeypair -alias stub -keyalg RSA -validity 30 -dname CN=a2e.examplecorp.example \
    -ext SAN=dns:a2e.examplecorp.example,dns:api.company.example \
    -storetype PKCS12 -keystore target/stub.p12 -storepass changeit -keypass changeit
