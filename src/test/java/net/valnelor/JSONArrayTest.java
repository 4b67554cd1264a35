package net.valnelor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class JSONArrayTest {

    @Test
    public void writesValuesAsCompactEscapedJson() {
        JSONArray inner = new JSONArray();
        inner.add(2.5);
        JSONArray array = new JSONArray();
        array.add("q\"b\\s\n\t\u0001");
        array.add(1);
        array.add(null);
        array.add(true);
        array.add(Collections.singletonMap("k", Double.NaN));
        array.add(inner);
        array.add(new int[] {3, 4});
        assertEquals("[\"q\\\"b\\\\s\\n\\t\\u0001\",1,null,true,{\"k\":null},[2.5],[3,4]]", array.toString());
        assertEquals("null", JSONArray.toJSONString((java.util.List<Object>) null));
    }

    @Test
    public void mergeAppendsElementsOfIterables() {
        JSONArray array = new JSONArray();
        array.merge(Arrays.asList("a", "b"));
        array.merge("c");
        assertEquals("[\"a\",\"b\",\"c\"]", array.toJSONString());
    }
}
