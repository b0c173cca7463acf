package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MapperFactoryTest {

    @Test
    public void theLongLinksMessagePackBodyCarriesAModelAndACallsParameters() throws Exception {
        JsonCodec codec = MapperFactory.get("p");
        MoziConfUserModel user = new MoziConfUserModel();
        user.nick = "Ana";
        user.startTimestamp = 1_700_000_000_123L;
        user.attendStatus = -5;
        user.attributes = Collections.singletonMap("lang", "en");

        MoziConfUserModel back = (MoziConfUserModel) codec.deserialize(codec.serialize(user, false), MoziConfUserModel.class);
        assertEquals("Ana", back.nick);
        assertEquals(Long.valueOf(1_700_000_000_123L), back.startTimestamp);
        assertEquals(Integer.valueOf(-5), back.attendStatus);
        assertEquals("en", back.attributes.get("lang"));
        assertNull(back.deviceId);

        // a call's parameters: each value on its own; missing trailing ones read as null
        byte[] args = codec.serialize(new Object[]{"id-1", 300}, false);
        Object[] read = codec.deserializeArray(args, new java.lang.reflect.Type[]{String.class, Long.class, String.class});
        assertEquals("id-1", read[0]);
        assertEquals(300L, read[1]);
        assertNull(read[2]);
        try {
            codec.deserializeArray(args, new java.lang.reflect.Type[]{String.class});
            fail("more values than parameters");
        } catch (Exception expected) {
        }
    }
}
