#!/usr/bin/env bash
# Makes the key of the backend stub (stand-in for the school's backend): a self-signed certificate for backend.example in <outdir>/keystore.jks and a trust store holding it in <outdir>/truststore.jks (both PKCS12, password "changeit"), plus <outdir>/backend.crt (PEM).
set -euo pipefail
out=${1:?usage: make-keys.sh <outdir>}
pw=changeit
mkdir -p "$out"
# Both files or neither: a trust store must hold the certificate of the keystore beside it.
if [ -f "$out/keystore.jks" ] && [ -f "$out/truststore.jks" ] && [ -f "$out/backend.crt" ]; then
    exit 0
fi
rm -f "$out/keystore.jks" "$out/truststore.jks" "$out/backend.crt"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=backend.example" -ext san=dns:backend.example \
    -storetype PKCS12 -keystore "$out/keystore.jks" -storepass "$pw" -keypass "$pw"
keytool -exportcert -rfc -alias backend -keystore "$out/keystore.jks" -storepass "$pw" -file "$out/backend.crt"
keytool -importcert -noprompt -alias backend -file "$out/backend.crt" \
    -storetype PKCS12 -keystore "$out/truststore.jks" -storepass "$pw"
