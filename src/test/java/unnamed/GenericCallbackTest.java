package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GenericCallbackTest {
    @Test
    public void successDeliversTransformedValueToTaskCallback() {
        final List<Integer> received = new ArrayList<>();
        TaskCallback<Integer> task = new TaskCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                received.add(result);
            }

            @Override
            public void onException(String key, String message) {
            }

            @Override
            public void onProgress(Object progress, int value) {
            }
        };
        new GenericCallback<String, Integer>(task) {
            @Override
            public Integer transform(String result) {
                return result.length();
            }
        }.onSuccess("abc");
        assertEquals(List.of(3), received);
    }
}
