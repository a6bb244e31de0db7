// Stand-in for the PayUmoney payment SDK (a billing service that cannot be reached here). It
// keeps the payment parameters and never takes a payment: startPaymentActivityForResult answers
// the calling activity's onActivityResult with request code 1001 and RESULT_CANCELED (unpaid),
// posted to the main looper as a real result would arrive after the checkout screen closes.
package com.payUMoney.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class PayUmoneySdkInitilizer {
    private static final int PAYMENT_REQUEST_CODE = 1001;

    private PayUmoneySdkInitilizer() {
    }

    public static void startPaymentActivityForResult(final Activity activity, PaymentParam paymentParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; the result is delivered to the activity's own override.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    // The data Intent is always null and the code is always RESULT_CANCELED, so
                    // the caller's success branch never runs against this stub. The SDK instead
                    // opens its checkout screen, and that screen can return RESULT_OK after a
                    // payment.
                    onActivityResult.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_CANCELED, null);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static final class PaymentParam {
        private final Map<String, String> params;

        private PaymentParam(Map<String, String> params) {
            this.params = params;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        /** The parameters set on the builder, and the hash once set; posted to the hash server. */
        public Map<String, String> getParams() {
            return params;
        }

        public static final class Builder {
            private final Map<String, String> params = new HashMap<String, String>();

            public Builder setAmount(double amount) {
                params.put("amount", String.valueOf(amount));
                return this;
            }

            public Builder setTnxId(String txnId) {
                params.put("txnId", txnId);
                return this;
            }

            public Builder setPhone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder setProductName(String productName) {
                params.put("productName", productName);
                return this;
            }

            public Builder setFirstName(String firstName) {
                params.put("firstName", firstName);
                return this;
            }

            public Builder setEmail(String email) {
                params.put("email", email);
                return this;
            }

            public Builder setsUrl(String surl) {
                params.put("surl", surl);
                return this;
            }

            public Builder setfUrl(String furl) {
                params.put("furl", furl);
                return this;
            }

            public Builder setUdf1(String udf1) {
                params.put("udf1", udf1);
                return this;
            }

            public Builder setUdf2(String udf2) {
                params.put("udf2", udf2);
                return this;
            }

            public Builder setUdf3(String udf3) {
                params.put("udf3", udf3);
                return this;
            }

            public Builder setUdf4(String udf4) {
                params.put("udf4", udf4);
                return this;
            }

            public Builder setUdf5(String udf5) {
                params.put("udf5", udf5);
                return this;
            }

            public Builder setIsDebug(boolean isDebug) {
                params.put("isDebug", String.valueOf(isDebug));
                return this;
            }

            public Builder setKey(String key) {
                params.put("key", key);
                return this;
            }

            public Builder setMerchantId(String merchantId) {
                params.put("merchantId", merchantId);
                return this;
            }

            public PaymentParam build() {
                return new PaymentParam(new HashMap<String, String>(params));
            }
        }
    }
}
