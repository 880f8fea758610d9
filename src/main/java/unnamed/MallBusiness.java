/*
 * Calls the mall token API asynchronously through Business and adapts the raw string answer. The
 * JSON body is parsed with Gson into YouzanResponseBean, and the caller's listener gets either a
 * YouzanBean or a failure with a message.
 */
package unnamed;

import com.google.gson.Gson;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.mall.bean.YouzanBean;
import com.tuya.smart.mall.bean.YouzanResponseBean;

/**
 * Asks the cloud for the mall login token: the envelope's data on success, its msg as the error
 * otherwise.
 */
public class MallBusiness extends Business {
    private static final String API_YOUZAN_TOKEN = "tuya.m.mall.token.get";

    public void requestYouzanToken(final ResultListener<YouzanBean> listener) {
        asyncRequest(API_YOUZAN_TOKEN, new ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String body, String apiName) {
                // On a transport or service failure the message comes from the response, and no
                // bean is passed.
                listener.onFailure(businessResponse, null, businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String body, String apiName) {
                YouzanResponseBean response = new Gson().fromJson(body, YouzanResponseBean.class);
                // A body whose data is null counts as a failure, even though the request itself
                // succeeded.
                if (response.data != null) {
                    listener.onSuccess(businessResponse, response.data, null);
                } else {
                    // The msg is also written into the response, so a caller reading getErrorMsg
                    // sees the same text as the third argument.
                    businessResponse.setErrorMsg(response.msg);
                    listener.onFailure(businessResponse, null, response.msg);
                }
            }
        });
    }
}
