/*
 * SAX handler that collects one Level per element with exactly two attributes. The first attribute
 * becomes the text and the second the clue, both trimmed, in document order. getLevels returns the
 * handler's own list.
 */
package com.galtalix.spintowin.core;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXPackageParser extends DefaultHandler {

	private ArrayList<Level> levels = new ArrayList<Level>();
		
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Elements with exactly two attributes hold the level text and its clue
		if (attributes.getLength() == 2)		
			levels.add(new Level(attributes.getValue(0).trim(), attributes.getValue(1).trim()));
	}

	public ArrayList<Level> getLevels(){
		return levels;
	}
}
