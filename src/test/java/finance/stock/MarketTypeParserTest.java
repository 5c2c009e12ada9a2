/*
 * Checks that MarketTypeParser.parseMarketType maps an exchange prefix or a plate code to the cn
 * market, and a forex code to wh.
 */
package finance.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketTypeParserTest {

    @Test
    public void exchangeAndPlateCodesMapToTheirMarket() {
        assertEquals(MarketType.cn, MarketTypeParser.parseMarketType("sh"));
        assertEquals(MarketType.cn, MarketTypeParser.parseMarketType("plate_cn"));
        assertEquals(MarketType.wh, MarketTypeParser.parseMarketType("forex"));
        // An empty code matches no market, so the parser gives null rather than a default market.
        assertNull(MarketTypeParser.parseMarketType(""));
    }
}
