/*
 * Checks how ResponseWrapper.wrapResponseSync turns the outcome of a call into an ApiResult. Each
 * test passes a lambda that stands for the call and either returns a ResponseImpl or throws, then
 * compares the result. A returned response gives its payload, or the server's error when one is
 * set. An HttpException is read for the error in its JSON body, and a wrapped IOException becomes
 * a NetworkError.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import io.elvizo.core.remote.dtos.helper.Error;
import io.elvizo.core.remote.dtos.helper.ResponseImpl;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseWrapperTest {

    @Test
    public void okStatusGivesThePayload() {
        // The lambda ignores the continuation it is given and returns a finished response at once;
        // status "ok" with no error gives Success wrapping the third argument.
        ApiResult<String> result = ResponseWrapper.INSTANCE.wrapResponseSync((continuation) -> new ResponseImpl<>("ok", null, "payload"));
        assertEquals(new ApiResult.Success<>("payload"), result);
    }

    @Test
    public void otherStatusGivesTheServerError() {
        // Status "OK" in capitals with a non-null Error: the result carries the error's three
        // fields and the payload "ignored" is dropped.
        ApiResult<String> result = ResponseWrapper.INSTANCE.wrapResponseSync((continuation) ->
                new ResponseImpl<String>("OK", new Error("Not found", "No such post", 404), "ignored"));
        assertEquals(new ApiResult.Error("Not found", "No such post", 404), result);
    }

    @Test
    public void httpErrorBodyWithABareStringErrorIsRead() {
        // The "error" field here is a bare string rather than an object, so the Error carries only
        // the message, with null for the other two fields.
        ResponseBody body = ResponseBody.create("{\"status\":\"error\",\"error\":\"Session expired\"}", MediaType.get("application/json"));
        HttpException failure = new HttpException(retrofit2.Response.error(401, body));
        ApiResult<String> result = ResponseWrapper.INSTANCE.wrapResponseSync((continuation) -> { throw failure; });
        assertEquals(new ApiResult.Error("Session expired", null, null), result);
    }

    @Test
    public void thrownFailureIsANetworkError() {
        IOException failure = new IOException("offline");
        // The IOException arrives wrapped in a RuntimeException; only the NetworkError type is
        // checked, not what it holds.
        ApiResult<String> result = ResponseWrapper.INSTANCE.wrapResponseSync((continuation) -> { throw new RuntimeException(failure); });
        assertTrue(result instanceof ApiResult.NetworkError);
    }
}
