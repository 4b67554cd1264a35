package com.unicom.common.screencontroler.model;

import java.util.List;

/**
 * QueryCustomizeConfig reply: the result and the configurations, which name the XMPP server.
 */
public class ConfigurationsResponse extends CommonResponse {
    private List<Configuration> configurations;

    public List<Configuration> getConfigurations() {
        return configurations;
    }
}
