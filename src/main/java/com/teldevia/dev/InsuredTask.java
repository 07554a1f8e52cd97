/*
 * Fetches the insureds for a username and password from the GetInsuredXML service. It keeps one
 * Insured per ActivationId element, named by the Name element at the same position. The whole
 * request runs inside the constructor on the caller's thread, and run only logs, so results can be
 * read through getInsuredList as soon as construction returns.
 */
package com.teldevia.dev;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class InsuredTask implements Runnable {

    private static final String tag = "InsuredTask";
    /**
     * getInsuredList returns this same list object, so callers see and can modify it directly.
     */
    private ArrayList<Insured> insureds = new ArrayList<Insured>();

    private String username;
    private String password;

    InsuredTask(String username, String password) {

        Log.i(tag, "New Thread Created");

        this.username = username;
        this.password = password;

        // Its return value is discarded. Unchecked exceptions from the fetch are not caught there
        // and propagate out of the constructor.
        this.talkToStateServer();

    }

    public void run() {

        Log.i(tag, "RUN THREAD");

    }

    public ArrayList<Insured> getInsuredList() {
        return insureds;
    }

    /**
     * Returns a status string: the exception's message after a network or parser failure, or
     * INTERRUPTED after an interrupt.
     */
    private String talkToStateServer() {
        String connectionMessage = "Not Connected";
        StringBuilder insuredList = new StringBuilder();

        try {

            if (Thread.interrupted()) { // Respect interrupt and stop polling
                                        // requests.
                throw new InterruptedException(); // Assures that we get the
                                                  // "interrupted" state reset.
            }

            String baseUrl = "https://mobile.service.example/MobileApp/Services/Insured.svc/GetInsuredXML?";
            String userString = "username=" + URLEncoder.encode(this.username);
            String passwordString = "&password="
                    + URLEncoder.encode(this.password);
            String compiledString = baseUrl + userString + passwordString;

            URL url = new URL(compiledString);
            URLConnection urlc = url.openConnection();

            // "Force cancel check" to be safe...
            if (Thread.interrupted()) { // Respect interrupt and stop polling
                                        // requests.
                throw new InterruptedException(); // Assures that we get the
                                                  // "interrupted" state reset.
            }

            /* Get a DocumentBuilder from the DocumentBuilderFactory. */
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            Document doc = builder.parse(urlc.getInputStream());

            NodeList activationIdNodes = doc
                    .getElementsByTagName("ActivationId");

            NodeList address1Nodes = doc.getElementsByTagName("Address1");

            NodeList nameNodes = doc.getElementsByTagName("Name");

            // ActivationId and Name are paired by index across the whole document at any depth.
            // For example, with three ActivationId elements and two Name elements, the third
            // Insured gets no name.
            for (int i = 0; i < activationIdNodes.getLength(); i++) {

                Insured ins = new Insured();

                if (i < nameNodes.getLength()) {
                    ins.setName(nameNodes.item(i).getTextContent());
                }

                this.insureds.add(ins);

            }

            // An interrupt detected here still leaves every Insured already added in the list.
            if (Thread.interrupted()) { // Respect interrupt and stop polling
                                        // requests.
                throw new InterruptedException(); // Assures that we get the
                                                  // "interrupted" state reset.
            }

        } catch (IOException e) {
            connectionMessage = e.getMessage();
            Log.e(tag, "IOException", e);
        } catch (ParserConfigurationException e) {
            connectionMessage = e.getMessage();
            Log.e(tag, "IOException", e);
        } catch (SAXException e) {
            connectionMessage = e.getMessage();
            Log.e(tag, "IOException", e);
        } catch (InterruptedException e) {
            Log.d(tag, "InterruptedException", e);
            connectionMessage = "INTERRUPTED";
        }

        if (insuredList.length() != 0) {
            connectionMessage = insuredList.toString();
        }
        Log.d(tag, "   ---> returned " + connectionMessage);
        return connectionMessage;

    }
}
