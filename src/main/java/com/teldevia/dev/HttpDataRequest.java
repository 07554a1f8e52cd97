/*
 * Builds an HTTP request from a base URL and name/value parameters, sends it synchronously, parses
 * the response body as XML and passes the outcome to two subclass hooks. Parameters go into the
 * query string for GET or a form-encoded body for POST; DELETE only sets the method and PUT
 * throws. makeRequest builds the URL, may consult the cache hooks, opens the connection, lets
 * appendData configure it, then hands the parsed Document to decodeResult and the resulting
 * ResultWrapper's fields to handleResult. Exceptions are logged, and the finally block then
 * reports a fixed network-error message through handleResult.
 */
package com.teldevia.dev;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Result is the type that subclasses build in decodeResult and receive in handleResult.
 */
public abstract class HttpDataRequest<Result> {

    public enum HttpRequestType { GET, POST, PUT, DELETE }

    /**
     * Used as the log tag, and kept when a constructor gets a null or blank name.
     */
    private String requestName = "BasicHttpRequest";

    private HttpRequestType requestType = HttpRequestType.GET;

    private String baseUrl = null;

    /**
     * Holds one value per name; the query string follows HashMap iteration order, not insertion
     * order.
     */
    private HashMap<String, String> parameterList = new HashMap<String,String>();

    private String errorMessage = null;

    private boolean success = false;

    private HashMap<String,Object> cache = new HashMap<String,Object>();


    /**
     * baseUrl stays null here, so setBaseUrl has to be called before makeRequest or building the
     * URL fails and the error handler runs.
     */
    public HttpDataRequest(String requestName, HttpRequestType requestType) {

        // The trim means a name of only spaces keeps the default.
        if ((requestName != null) && (requestName.trim().length() > 0))
            this.requestName = requestName;

        this.requestType = requestType;
    }

    public HttpDataRequest(String requestName, HttpRequestType requestType, String baseUrl) {

        if ((requestName != null) && (requestName.trim().length() > 0))
            this.requestName = requestName;

        this.requestType = requestType;
        this.baseUrl = baseUrl;
    }

    public HttpDataRequest(String requestName, String baseUrl) {

        if ((requestName != null) && (requestName.trim().length() > 0))
            this.requestName = requestName;

        this.requestType = HttpRequestType.GET;
        this.baseUrl = baseUrl;
    }

    /**
     * A null name or value is ignored, and an existing name gets the new value; returns this so
     * calls can be chained.
     */
    public HttpDataRequest<Result> addParameter(String name, String value) {

        if ((name != null) && (value != null)) {

            if (parameterList.containsKey(name))
                parameterList.remove(name);

            parameterList.put(name, value);
        }

        return this;
    }

    /**
     * Each entry goes through addParameter, so null values are skipped, existing names are
     * overwritten and names not in the map are kept.
     */
    public HttpDataRequest<Result> setParameters(Map<String,String> parameters) {

        if (parameters != null) {
            for (String key : parameters.keySet()) {
                addParameter(key, parameters.get(key));
            }
        }

        return this;
    }


    private String createUrlString() {

        String urlString = baseUrl;
        if (requestType == HttpRequestType.GET)
            urlString += "?" + getQueryString();
        return urlString;
    }

    /**
     * Joins URL-encoded values as key=value pairs with "&"; for a="x y" and b="1" the result is
     * "a=x+y&b=1" or "b=1&a=x+y", depending on map order.
     */
    private String getQueryString() {

        String value = null;

        StringBuilder query = new StringBuilder();
        int parameterCount = 0;
        for (String key : parameterList.keySet()) {

            value = parameterList.get(key);
            String encodedValue = null;
            if (value != null) {

                try {
                    encodedValue = URLEncoder.encode(value, "UTF-8");
                } catch(Exception e) {
                    // A value that fails to encode is left out without adding a separator.
                    continue;
                }
            }

            if (encodedValue != null) {

                if (parameterCount != 0)
                    query.append("&");

                // Keys are appended as given, without encoding.
                query.append(key);
                query.append("=");
                query.append(encodedValue);

                parameterCount += 1;
            }
        }

        return query.toString();
    }

    /**
     * Has to run before the response stream is read, because the method and body must be set
     * before the request is sent.
     */
    private void appendData(URLConnection connection) throws Exception {

        HttpURLConnection httpConnection = (HttpURLConnection)connection;

        switch (requestType) {

            // GET carries its parameters in the URL, so nothing is written.
            case GET:
                return;

            case POST:

                String query = getQueryString();
                try {

                    httpConnection.setRequestMethod("POST");
                    httpConnection.setDoOutput(true);
                    httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The length is the character count of the query string.
                    httpConnection.setRequestProperty("Content-Length", Integer.toString(query.length()));

                    OutputStream os = httpConnection.getOutputStream();
                    // getBytes uses the platform default charset.
                    os.write(query.getBytes());
                    os.flush();
                } catch (Exception e) {

                    throw e;
                }

                break;

            case PUT:
                // makeRequest catches this in its generic Exception branch and reports the network
                // error.
                throw new IllegalArgumentException("PUT requests not supported yet.");

            case DELETE:
                try {

                    httpConnection.setRequestMethod("DELETE");
                } catch (ProtocolException e) {

                    // On a ProtocolException the request goes on with the connection's default
                    // method.
                    e.printStackTrace();
                }

                break;
        }
    }

    public void makeRequest() {

        // Asks for the cache with a maximum age of 0 milliseconds.
        makeRequest(true, 0);
    }

    public void makeRequest(boolean useCache, long maxCacheAgeMilliseconds) {

        // Starts true so that any exception, or a null from decodeResult, makes the finally block
        // report a failure.
        boolean callErrorHandler = true;

        try {

            StringBuilder query = new StringBuilder();

            String urlString = createUrlString();

            if (useCache) {

                ResultWrapper cachedResultWrapper = getValidCachedResponse(urlString, maxCacheAgeMilliseconds);

                // On a hit the stored outcome is delivered and no connection is opened.
                if (cachedResultWrapper != null) {

                    handleResult(cachedResultWrapper.isSuccess(), cachedResultWrapper.getErrorMessage(), cachedResultWrapper.getResult());
                    return;
                }
            }

            Log.i(requestName + ": sending HTTP request to", urlString);

            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();

            appendData(connection);

            // Thread.interrupted also clears the flag; an interrupt seen here skips parsing and
            // ends in the error report.
            if (Thread.interrupted())
                throw(new InterruptedException());

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

            // Refuse external entities in the response where the parser supports it
            try {
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // the parser does not support these features
            }

            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            // getInputStream sends the request and waits for the response, which the parser reads
            // in full.
            Document document = documentBuilder.parse(connection.getInputStream());
            ResultWrapper resultWrapper = decodeResult(document);

            if (resultWrapper != null) {

                // Only decoded wrappers are cached, keyed by the full URL, which for GET includes
                // the query string.
                if (useCache)
                    cacheResultResponse(urlString, resultWrapper);

                // Cleared before handleResult so that if handleResult throws, the finally block
                // does not call it again.
                callErrorHandler = false;

                handleResult(resultWrapper.isSuccess(), resultWrapper.getErrorMessage(), resultWrapper.getResult());

            } else {

                callErrorHandler = true;
            }

        } catch (IOException e) {

            // Like every catch here, this only logs; the subclass is told by the finally block.
            Log.e(requestName, "IOException", e);

        } catch (ParserConfigurationException e) {

            Log.e(requestName, "IOException", e);

        } catch (SAXException e) {

            Log.e(requestName, "IOException", e);

        } catch(InterruptedException e) {

            Log.d(requestName, "InterruptedException", e);

        } catch(Exception e) {

            String errorMessage = e.getMessage();
            Log.d(requestName, "Exception", e);

        } finally {

            if (callErrorHandler)
                handleResult(false, "Network error receiving data", null);
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private void cacheResultResponse(String urlString, ResultWrapper resultWrapper) {

    }

    private ResultWrapper getValidCachedResponse(String urlString, long maxCacheAgeMilliseconds) {
        return null;
    }

    /**
     * Returning null marks the response as undecodable and leads to the network-error report.
     */
    public abstract ResultWrapper decodeResult(Document document);

    /**
     * On failure this gets false, "Network error receiving data" and a null result.
     */
    public abstract void handleResult(boolean success, String errorMessage, Result result);


    /*
     *   Result Wrapper
     */


    public class ResultWrapper {

        /**
         * Being an inner class, each wrapper belongs to a request object and uses its Result type;
         * success starts false, so a wrapper made with no arguments reads as a failure until
         * setSuccess(true).
         */
        private boolean success = false;

        private Result result;
        private String errorMessage;
        /**
         * Set once, at construction, and never changed.
         */
        private Date resultDate = new Date();

        public ResultWrapper() {

        }

        public ResultWrapper(boolean success, String errorMessage, Result result) {

            this.success = success;
            this.errorMessage = errorMessage;
            this.result = result;}

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Date getResultDate() {
            return resultDate;
        }
    }
}
