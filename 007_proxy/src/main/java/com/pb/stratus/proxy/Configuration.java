package com.pb.stratus.proxy;

/**
 * Settings of the {@link Proxy}: the base URL that requests may be forwarded to.
 */
public class Configuration
{
    private String trustedBaseUrl;

    public String getTrustedBaseUrl()
    {
        return trustedBaseUrl;
    }

    public void setTrustedBaseUrl(String trustedBaseUrl)
    {
        this.trustedBaseUrl = trustedBaseUrl;
    }
}
