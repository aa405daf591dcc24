/*
 * Builds JSON POST bodies and hands them to the networking base for a URL resolved through getUrl.
 * The plain variants put their arguments straight into one JSON object, while the encrypted
 * variants fill an inner object, serialise it, AES-encrypt the text and send the ciphertext as the
 * only field of an outer object. Two dispatch paths are used: the inherited requestBuilder()
 * ending in request(), and NetRequest.requestBuilder(mContext) ending in send(). The encrypted
 * variants share the mutable idSeed through nextId, so each of their calls changes the value the
 * next call sees.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class ApiRequestClient extends BaseNetRequest {
    /**
     * Starting state for nextId: wall-clock milliseconds plus a random UUID hash, so instances
     * created in the same millisecond are unlikely to begin at the same value; long addition wraps
     * silently on overflow.
     */
    private long idSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected ApiRequestClient(Context context) {
        super(context);
    }

    // Advances the seed by the current nano time and returns the new value
    private long nextId() {
        // Example: with idSeed 1000 and nanoTime() returning 500, id and idSeed both become 1500.
        // Because nanoTime may be any long, including a negative one, successive ids are not
        // guaranteed to rise or stay positive.
        long l = System.currentTimeMillis(),
                id = (idSeed += System.nanoTime()),
                l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    protected String getFunName() {
        long l = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 发送post请求
     */
    public void postEmpty(Response.Listener<JSONObject> empty, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        // getUrl runs outside the try, so an exception from it reaches the caller, while failures
        // inside the try are only printed.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // An empty object is still sent as the body, so the request carries JSON rather than
            // no body.
            JSONObject jsonObject = new JSONObject();
            // Method code 1 is Volley's POST; if building throws, neither listener is called by
            // this method.
            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(empty)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送post请求
     */
    public void postString(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // The caller's string goes in unchanged under a single key; no encryption on this
            // path.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送post请求
     */
    public void postEncryptedFull(String data, int costCoin, Double yuan, String userId, Double rate,
                                  String timestamp, String periodId, String listOrder, String playMethod,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            // Fields are added to an inner object that is never sent as it is; only its encrypted
            // serialisation leaves this method. Android's JSONObject.put removes the key when
            // given a null value, so null userId, listOrder, timestamp, playMethod, periodId or
            // data are simply absent.
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costCoin);
            if (yuan != null) {
                // yuan is rounded and sent as a string, so trailing zeros survive: 2.5 becomes
                // "2.500" and 1.0625 becomes "1.063" under half-up rounding. A null yuan leaves
                // the field out entirely.
                dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scaleToThreeDecimals(yuan.doubleValue()).toString());
            }
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            if (rate != null) {
                // Unlike yuan, rate is sent as a raw double with no rounding.
                dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rate.doubleValue());
            }
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listOrder);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playMethod);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), periodId);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // Called once per request, so every encrypted body advances idSeed even if sending
            // later fails.
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            // Logs the plaintext inner object before encryption; the outer body never contains it.
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObject.toString());
            // The payload is sent AES-encrypted under a single key
            String encrypt = AESUtils.encrypt(dataObject.toString());
            // The outer object holds only the ciphertext field.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);

            ((NetRequest) NetRequest.requestBuilder(mContext).url(url)
                    .json(jsonObject).success(listener).fail(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送post请求
     */
    public void postEncrypted(String data, int costCoin, Double yuan,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            // Same construction as postEncryptedFull, limited to costCoin, optional yuan, data and
            // the generated id.
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costCoin);
            if (yuan != null) {
                dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scaleToThreeDecimals(yuan.doubleValue()).toString());
            }
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            // Plaintext is logged before encryption, as in postEncryptedFull.
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObject.toString());
            String encrypt = AESUtils.encrypt(dataObject.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);

            ((NetRequest) NetRequest.requestBuilder(mContext).url(url)
                    .json(jsonObject).success(listener).fail(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送post请求
     */
    public void postEncryptedSimple(String data, int costCoin, Double yuan,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            // Same inner fields as postEncrypted, but no plaintext log call is made before
            // encrypting.
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costCoin);
            if (yuan != null) {
                dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scaleToThreeDecimals(yuan.doubleValue()).toString());
            }
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            dataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            // A NaN or infinite yuan would already have thrown from scaleToThreeDecimals, landing
            // in the catch so no request is sent.
            String encrypt = AESUtils.encrypt(dataObject.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);

            ((NetRequest) NetRequest.requestBuilder(mContext).url(url)
                    .json(jsonObject).success(listener).fail(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送post请求
     */
    public void postIntAndString(String data, int period,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // Both values go unencrypted into one flat object; period is stored as a JSON number.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), period);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same one-field body as postString, but dispatched through NetRequest's static builder and
     * send().
     */
    public void postStringDirect(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            ((NetRequest) NetRequest.requestBuilder(mContext).url(url)
                    .json(jsonObject).success(listener).fail(errorListener).method(1).build()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单个参数post请求
     */
    public void postSingleParam(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // Same body shape as postString and the same inherited request() path.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for the yuan field of the encrypted requests.
     */
    public BigDecimal scaleToThreeDecimals(double num) {
        long l = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value of num, so decimals that doubles
        // cannot hold exactly may round differently from their printed form; NaN or infinity
        // throws NumberFormatException here.
        BigDecimal bigDecimal = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1698116270103L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

}
