package com.velnevio.mydefaultpname.network;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/** GETs from the server (through ServerUrls): XML parsed by a SAX handler, or a file saved to disk. */
public final class HttpFetcher {

	private HttpFetcher() {
	}

	private static InputStream open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.resolve(url)).openConnection();
		return connection.getInputStream();
	}

	/** Parses the XML at the url into the handler (namespace aware: the handlers read localName). */
	public static void fetch(String url, DefaultHandler handler) throws IOException, SAXException, ParserConfigurationException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		InputStream in = open(url);
		try {
			factory.newSAXParser().parse(in, handler);
		} finally {
			in.close();
		}
	}

	/** Saves the file at the url to path; false when the download failed. */
	public static boolean download(String url, String path) {
		try {
			InputStream in = open(url);
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
