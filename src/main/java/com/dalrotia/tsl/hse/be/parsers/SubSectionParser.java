/*
 * Collects property descriptions and images from SubSection elements into one shared
 * SubSectionBean. parse walks every SubSection, and parseSubSectionNode classifies each Paragraph
 * by its Name attribute through parseParagraphByName. The resulting text or image marker selects
 * parseDescParagraph or parseImageParagraph, whose beans are appended to the bean's lists. A
 * failure in one SubSection is logged, and the remaining ones are still processed.
 */
package com.dalrotia.tsl.hse.be.parsers;

import com.dalrotia.tsl.hse.be.types.ParagraphImageBean;
import com.dalrotia.tsl.hse.be.types.ParagraphNameBean;
import com.dalrotia.tsl.hse.be.types.ParagraphTextBean;
import com.dalrotia.tsl.hse.be.types.PropertyDescriptionBean;
import com.dalrotia.tsl.hse.be.types.PropertyDescriptionTypeEnum;
import com.dalrotia.tsl.hse.be.types.PropertyImageBean;
import com.dalrotia.tsl.hse.be.types.PropertyImageInfoBean;
import com.dalrotia.tsl.hse.be.types.SubSectionBean;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class SubSectionParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(SubSectionParser.class);

    /**
     * Each SubSection is parsed in its own try block, so a RuntimeException such as a missing Text
     * or URL tag stops only that SubSection. Paragraphs it had already added stay in the bean.
     */
    static SubSectionBean parse(Element doc) {
        SubSectionBean bean = new SubSectionBean();
        NodeList subsectionNodes = doc.getElementsByTagName("SubSection");
        if (subsectionNodes.getLength() == 0) {
            return bean;
        }
        for (int i = 0; i < subsectionNodes.getLength(); i++) {
            try {
                Element subsection = (Element) subsectionNodes.item(i);
                parseSubSectionNode(subsection, bean);
            } catch (RuntimeException e) {
                LOGGER.error("Unexpected.", e);
            }
        }
        return bean;
    }

    private static void parseSubSectionNode(Element subsection, SubSectionBean bean) {
        NodeList paragraphNodes = subsection.getElementsByTagName("Paragraph");
        for (int k = 0; k < paragraphNodes.getLength(); k++) {
            Element paragraphNode = (Element) paragraphNodes.item(k);
            // A name mapped to absent, such as LastTimeBooked or an unknown name, is skipped
            // without adding anything.
            Optional<ParagraphNameBean> paragraph = parseParagraphByName(paragraphNode.getAttribute("Name"));
            if (paragraph.isPresent()) {
                if (paragraph.get() instanceof ParagraphImageBean) {
                    PropertyImageBean propertyImage = parseImageParagraph(paragraphNode,
                            (ParagraphImageBean) paragraph.get());
                    bean.getImages().add(propertyImage);
                } else if (paragraph.get() instanceof ParagraphTextBean) {
                    PropertyDescriptionBean descr = parseDescParagraph(paragraphNode,
                            (ParagraphTextBean) paragraph.get());
                    bean.getDescriptions().add(descr);
                }
            }
        }
    }

    private static Optional<ParagraphNameBean> parseParagraphByName(String paragraphName) {
        if (paragraphName.equals("ShortTextDescription")) {
            return Optional.of(new ParagraphTextBean(
                    PropertyDescriptionTypeEnum.SHORT_TEXT_DESCRIPTION));
        } else if (paragraphName.equals("LongTextDescription")) {
            return Optional.of(new ParagraphTextBean(
                    PropertyDescriptionTypeEnum.LONG_TEXT_DESCRIPTION));
        } else if (paragraphName.startsWith("Image-")) {
            // Format: Image-<propertyCode>.<index>.<type>
            String substringImageStuff = paragraphName.substring(6, paragraphName.length());
            // For Image-ABC.3.jpg, the part after the six-character prefix is ABC.3.jpg, giving
            // code ABC, index 3 and type jpg. The limit of 3 keeps later dots in the type, so
            // ABC.3.large.jpg gives type large.jpg.
            String[] imageStuff = substringImageStuff.split("\\.", 3);
            String propertyCode = imageStuff[0];
            // Fewer than three parts throw ArrayIndexOutOfBoundsException, and a non-numeric index
            // throws NumberFormatException. Both are RuntimeExceptions caught per SubSection in
            // parse.
            int index = Integer.parseInt(imageStuff[1]);
            String type = imageStuff[2];
            PropertyImageInfoBean info = new PropertyImageInfoBean(propertyCode, index, type);
            return Optional.of(new ParagraphImageBean(info));
        } else if (paragraphName.equals("LastTimeBooked")) {
            // LastTimeBooked is recognised but carries nothing to keep, so unlike unknown names it
            // is not logged.
            return Optional.absent();
        } else {
            LOGGER.error("Unknow kind of paragraph. paragraphName=" + paragraphName);
            return Optional.absent();
        }
    }

    /**
     * At least one Text descendant is required, otherwise the whole SubSection fails. Extra Text
     * tags are only logged, and the first one's text content becomes the description.
     */
    private static PropertyDescriptionBean parseDescParagraph(Element paragraphNode, ParagraphTextBean paragraph) {
        NodeList textNodes = paragraphNode.getElementsByTagName("Text");
        if (textNodes.getLength() <= 0) {
            throw new RuntimeException("Missing the 'Text' tag. lenght=" + textNodes.getLength());
        }
        if (textNodes.getLength() > 1) {
            LOGGER.error("More than one Text tag per paragraph! Are you connected to an old BE???");
        }
        Element textNodeElement = (Element) textNodes.item(0);
        String description = textNodeElement.getTextContent();

        PropertyDescriptionTypeEnum descriptionType = paragraph.getType();
        return new PropertyDescriptionBean(descriptionType, description);
    }

    /**
     * Follows the same pattern for URL tags: none throws and several are logged. The first URL's
     * text is paired with the image info decoded from the paragraph name.
     */
    private static PropertyImageBean parseImageParagraph(Element paragraphNode, ParagraphImageBean paragraph) {
        NodeList urllist = paragraphNode.getElementsByTagName("URL");
        if (urllist.getLength() <= 0) {
            throw new RuntimeException("Missing the 'URL' tag. lenght=" + urllist.getLength());
        }
        if (urllist.getLength() > 1) {
            LOGGER.error("More than one image per paragraph! Are you connected to an old BE???");
        }
        Element urlElement = (Element) urllist.item(0);
        String url = urlElement.getTextContent();
        return new PropertyImageBean(paragraph.getImageInfo(), url);
    }
}
