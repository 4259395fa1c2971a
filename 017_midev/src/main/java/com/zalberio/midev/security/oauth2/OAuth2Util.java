/*
 * Command-line tool that obtains an access token with given or built-in credentials and prints it
 * as a bearer Authorization header. main overlays user, password and an optional token URL from
 * the arguments onto the oauth2.properties classpath resource. It then hands the result to
 * AccessTokenManager together with SSLHttpClientFactory. That factory shares one pooled connection
 * manager among its clients. With -v, each client is a proxy that prints every execute(request,
 * handler) request, and the response the handler receives, to standard output.
 */
package com.zalberio.midev.security.oauth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SchemeSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;

public class OAuth2Util {


    public static void main(String[] args) throws Exception  {

        if(args.length > 0
           && (args.length<2 || args.length >4)) {
            System.err.println("java " + OAuth2Util.class.getName() + " [<username> <password>] [<token URL>] [-v]");
            System.exit(1);
        }
        List<String> argsList = new ArrayList<>(Arrays.asList(args));
        // List.remove(Object) deletes the first -v and reports whether one was found, so the flag
        // is stripped before the positional values are read.
        boolean verbose = argsList.remove("-v");
        String user;
        String pw;
        // Once the flag is gone, fewer than two values means the defaults; otherwise the first two
        // are taken in order as user and password.
        if (argsList.size() < 2) {
            user = "demo.user@mail.example";
            pw = "<password>";
        } else {
            user = argsList.remove(0);
            pw = argsList.remove(0);
        }
        String tokenUrl = null;
        // The next remaining value is the token URL; any value after it is ignored.
        if (!argsList.isEmpty()) {
            tokenUrl = argsList.remove(0);
        }

        InputStream is = OAuth2Util.class.getClassLoader().getResourceAsStream("oauth2.properties");
        Properties props = new Properties();
        try {
            // A missing resource leaves is null and load throws, but closeQuietly in the finally
            // block still runs.
            props.load(is);
            is.close();
        } finally {
            IOUtils.closeQuietly(is);
        }
        // Argument values always win over the file's values for these keys.
        props.setProperty("anonymous_username", user);
        props.setProperty("anonymous_password", pw);
        if (tokenUrl != null) {
            props.setProperty("token_url", tokenUrl);
        }


        Configuration config = new Configuration(props);
        AccessTokenManager mgr = new AccessTokenManager(config, new SSLHttpClientFactory(verbose));
        // The no-argument form fetches a token without an authorization code; only its access
        // token string is printed.
        AccessToken token = mgr.getAccessToken();

        System.out.println("Authorization: Bearer " + token.getAccessToken());

    }

    private static class SSLHttpClientFactory implements IHttpClientFactory {

        /**
         * One pooled manager is shared by every client this factory creates, so those clients
         * reuse its connections.
         */
        private final ClientConnectionManager m_connectionManager;
        private boolean m_verbose;

        public SSLHttpClientFactory(boolean verbose) {
            m_verbose = verbose;
            SSLContext sslContext;
            try {
                // Uses the JVM's default SSLContext and its default trust settings; a failure to
                // obtain it is rethrown unchecked.
                sslContext = SSLContext.getDefault();
            } catch (Exception x) {
                throw new RuntimeException("Couldn't initialize SSL context", x);
            }
            SchemeSocketFactory sf = new SSLSocketFactory(sslContext);
            // Registers https on port 443 with that socket factory on top of the default scheme
            // registry, replacing the registry's own https entry by name.
            Scheme httpsScheme = new Scheme("https", 443, sf);
            SchemeRegistry schemeRegistry = SchemeRegistryFactory.createDefault();
            schemeRegistry.register(httpsScheme);

            m_connectionManager = new PoolingClientConnectionManager(schemeRegistry);
        }

        public HttpClient createHttpClient() {

            // The proxy exposes only the HttpClient interface, and every call ends on this
            // DefaultHttpClient bound to the shared manager.
            final HttpClient target = new DefaultHttpClient(m_connectionManager);
            return (HttpClient) Proxy.newProxyInstance(HttpClient.class.getClassLoader(),
                new Class[] { HttpClient.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args)  throws Throwable {
                        // Only execute(request, handler) calls are intercepted, and only in
                        // verbose mode. The handler argument is swapped so the response is logged
                        // before the caller's handler reads it, while every other call goes
                        // straight to the real client.
                        if(m_verbose && isExecuteMethod(method, args)) {

                            log((HttpUriRequest)args[0]);
                            args[1] = wrapResponseHandler((ResponseHandler) args[1]);
                        }
                        return invokeUnwrapped(method, target, args);
                    }
                });
        }

        private Object wrapResponseHandler(final ResponseHandler responseHandler) {
            return Proxy.newProxyInstance(ResponseHandler.class.getClassLoader(),
                new Class[] { ResponseHandler.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Logging runs first because log replaces the consumed entity with a
                        // buffered copy that the real handler can still read.
                        log((HttpResponse)args[0]);
                        return invokeUnwrapped(method, responseHandler, args);
                    }
                });
        }

        // Rethrows what the proxied call threw, so callers see the client's own exceptions.
        private Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException x) {
                throw x.getCause();
            }
        }

        /**
         * Matches by name, argument count and runtime types. Other two-argument execute overloads,
         * such as one taking a host first or a context second, therefore pass through unlogged.
         */
        private boolean isExecuteMethod(Method method, Object[] args) {
            return method.getName().equals("execute")
                && args.length==2
                && args[0] instanceof HttpUriRequest
                && args[1] instanceof ResponseHandler;
        }

        private void log(HttpUriRequest request) {
            System.out.println("Request:\n---");
            System.out.println(request);
            for (Header header : request.getAllHeaders()) {
                System.out.println(header.getName() + ": " + header.getValue());
            }
            System.out.println();

            // Only requests that carry a body have an entity to print; it is written into memory
            // and decoded with the platform charset.
            if(request instanceof HttpEntityEnclosingRequest) {

                HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    entity.writeTo(output);
                } catch (IOException x) {
                    throw new RuntimeException(x);
                }
                System.out.println(new String(output.toByteArray()));
            }
            System.out.println("---");
        }

        private void log(HttpResponse response) {
            System.out.println("Response:\n---");
            System.out.println(response.getStatusLine());
            for(Header header : response.getAllHeaders()) {
                System.out.println(header.getName() + ": " + header.getValue());
            }
            System.out.println();
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    entity.writeTo(output);
                } catch (IOException x) {
                    throw new RuntimeException(x);
                }
                System.out.println(new String(output.toByteArray()));
                // Printing consumed the entity's content, so it is replaced with a byte-array
                // entity holding the same bytes for the handler.
                response.setEntity(new ByteArrayEntity(output.toByteArray()));

            }
            System.out.println("---");
        }
    }

}
