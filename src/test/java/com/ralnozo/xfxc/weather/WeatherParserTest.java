/*
 * Checks that WeatherParser.parse returns null for a server reply that carries a status and a
 * message but no result, and for an empty string.
 */
package com.ralnozo.xfxc.weather;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {

    @Test
    public void replyWithoutResultGivesNoWeather() {
        assertNull(WeatherParser.parse("{\"status\":201,\"msg\":\"城市不存在\"}"));
        assertNull(WeatherParser.parse(""));
    }
}
