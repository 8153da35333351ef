// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/** Small DOM helpers for the XML data files and replies. */
public final class Xml {

	private Xml() {
	}

	public static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringComments(true);
		Document doc = factory.newDocumentBuilder().parse(file);
		trim(doc.getDocumentElement());
		return doc;
	}

	/** Drops the layout whitespace between elements: the app's SAX handlers take all text of an element as its value. */
	private static void trim(Node node) {
		for (Node n = node.getFirstChild(), next; n != null; n = next) {
			next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0) {
				node.removeChild(n);
			} else {
				trim(n);
			}
		}
	}

	public static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The child elements with this tag name (all child elements when tag is null). */
	public static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	/** The text of the first child element with this tag, "" when there is none. */
	public static String text(Element parent, String tag) {
		List<Element> list = children(parent, tag);
		return list.isEmpty() ? "" : list.get(0).getTextContent().trim();
	}

	/** Sets the text of the child element with this tag, adding it when missing. */
	public static void set(Element parent, String tag, String value) {
		List<Element> list = children(parent, tag);
		Element child = list.isEmpty() ? (Element) parent.appendChild(parent.getOwnerDocument().createElement(tag)) : list.get(0);
		child.setTextContent(value);
	}

	/** A new document holding a deep copy of the element as its root. */
	public static Document copy(Element element) {
		Document doc = newDocument();
		doc.appendChild(doc.importNode(element, true));
		return doc;
	}

	public static String write(Node node) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
