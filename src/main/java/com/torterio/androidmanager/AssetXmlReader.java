/*
 * Parses one XML file from the app's assets into a DOM when constructed, then answers tag-name
 * lookups on that document.
 */
package com.torterio.androidmanager;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AssetXmlReader {
    public Context context = null;
    public String fileName = null;
    public Document doc = null;

    public AssetXmlReader(Context cxt, String fname) {
        context = cxt;
        fileName = fname;

        AssetManager assetManager = context.getAssets();

        try {

            InputStream istream = assetManager.open(fileName);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // If the asset is missing or the XML is malformed, the exception is printed and doc
            // stays null.
            doc = dBuilder.parse(istream);
            istream.close();

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every element with that tag in document order, or null when doc is null, because the
     * resulting exception is caught.
     */
    public NodeList getNodeList(String nodeName) {
        NodeList nList = null;
        try {
            nList = doc.getElementsByTagName(nodeName);
        } catch (final Exception e) {
        }
        return nList;
    }
}
