/*
 * Holds one Jackson ObjectMapper, configured once when the class loads and handed to every caller.
 */
package com.cyvivia.util;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class ObjectMapperFactory {

    /**
     * Shared by all callers, so a setting changed on the returned mapper affects them all.
     */
    private static ObjectMapper sObjectMapper;

    static {
        // Reading tolerates unknown JSON properties, writing allows beans with no properties, and
        // null-valued properties are left out of the output.
        sObjectMapper = new ObjectMapper();

        //Do not fail on unknown properties
        sObjectMapper.getDeserializationConfig()
                .disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);

        //Do not fail on empty beans
        sObjectMapper.getSerializationConfig()
                .set(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                        false);

        // Leave out null values
        sObjectMapper.getSerializationConfig()
                .setSerializationInclusion(
                        JsonSerialize.Inclusion.NON_NULL);
    }

    private ObjectMapperFactory() {

    }

    public static ObjectMapper getObjectMapper() {
        return sObjectMapper;
    }

}
