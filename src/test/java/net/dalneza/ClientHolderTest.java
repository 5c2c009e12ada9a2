/*
 * Checks that the Gson client from ClientHolder reads the loose forms in which servers send
 * numbers and flags. Also checks that MapDeserializer turns a body that is no JSON object into an
 * empty map.
 */
package net.dalneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientHolderTest {

    /**
     * Boxed fields let a value that cannot be read stay null instead of failing the whole parse.
     */
    public static final class Quote {
        Integer volume;
        Integer open;
        Integer bad;
        Long amount;
        Boolean halted;
        Boolean listed;
        String price;
        String flag;
    }

    @Test
    public void numbersAndFlagsAreReadInEveryFormTheServersSend() {
        Quote quote = ClientHolder.getClient().fromJson("{\"volume\":\"1,234\",\"open\":\"12.7\",\"bad\":\"n/a\","
                + "\"amount\":\"9,876,543,210\",\"halted\":\"yes\",\"listed\":1,\"price\":12.5,\"flag\":true}", Quote.class);
        // Thousands separators are dropped before the number is read.
        assertEquals(Integer.valueOf(1234), quote.volume);
        // A decimal read into an Integer is cut to 12, not rounded to 13.
        assertEquals(Integer.valueOf(12), quote.open);
        // Text that is not a number gives null for that field alone.
        assertNull(quote.bad);
        // A value beyond Integer's range is read whole into a Long.
        assertEquals(Long.valueOf(9876543210L), quote.amount);
        // The word yes and the number 1 both read as true.
        assertTrue(quote.halted);
        assertTrue(quote.listed);
        // A number or a boolean read into a String field keeps its JSON text.
        assertEquals("12.5", quote.price);
        assertEquals("true", quote.flag);
    }

    @Test
    public void aBodyThatIsNoJsonObjectGivesAnEmptyMap() {
        assertTrue(new MapDeserializer().parseMapSafely("<html>busy</html>").isEmpty());
    }
}
