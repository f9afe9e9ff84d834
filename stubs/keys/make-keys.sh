#!/usr/bin/env bash
# Makes the demo keys of the stand-in gateway again (the generated files are committed):
#   gateway.p12  the stand-in gateway's key pair (alias "mpay", password "gateway")
#   gateway.cer  its certificate: what a merchant gets as the "server cert"
#   merchant.p12 the demo merchant's keystore, merchant id 1001, terminal id 01: its key and
#                certificate under the alias Merchant looks up, "merchant" + id + terminal id
#                (password "merchant")
#   merchant.cer that merchant's certificate, as the gateway holds it
# RSA keys of 3072 bits, so that a 255-character request fits one RSA block.
set -euo pipefail
cd "$(dirname "$0")"
rm -f gateway.p12 gateway.cer merchant.p12 merchant.cer
keytool -genkeypair -alias mpay -keyalg RSA -keysize 3072 -sigalg SHA256withRSA -validity 36500 \
  -dname "CN=mPay stand-in gateway" -storetype PKCS12 -keystore gateway.p12 -storepass gateway
keytool -exportcert -rfc -alias mpay -keystore gateway.p12 -storepass gateway -file gateway.cer
keytool -genkeypair -alias merchant100101 -keyalg RSA -keysize 3072 -sigalg SHA256withRSA -validity 36500 \
  -dname "CN=merchant100101" -storetype PKCS12 -keystore merchant.p12 -storepass merchant
keytool -exportcert -rfc -alias merchant100101 -keystore merchant.p12 -storepass merchant -file merchant.cer
