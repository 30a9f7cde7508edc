/*
 * Builds SKV storage requests as SOAP messages and sends raw request strings over a configured
 * connector. createSingleInsertTextTransaction gets an envelope with a filled header and an empty
 * service root from SoapRequestBuilder. It pulls the body out as a DOM Document and appends User,
 * then a Transaction holding one InsertText with Domain, ExternalKey and TextValue. It then puts
 * the Document back into the body. sendMessage takes text, so callers serialize the SOAPMessage
 * first, as the test driver does.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.messageutil.MessageSenderFactory;
import com.dalrotia.tsl.hse.be.messageutil.ResponseContainer;
import com.dalrotia.tsl.hse.be.messageutil.SimpleRequestMessageBean;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvDomainSTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvExternalKeySTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvInsertTextTransactionSTY;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.alvifen.types.Optional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public final class SkvStorageService {
    
    public static SOAPMessage createSingleInsertTextTransaction(final A1SoapHeader soapHeader, final String userName, final SkvInsertTextTransactionSTY insertText)
            throws ParserConfigurationException, SOAPException {
        
        final SOAPMessage soapMessage = SoapRequestBuilder.createStorageRQ(soapHeader);
        // extractContentAsDocument detaches the body content into a standalone Document rooted at
        // the service element, leaving the body empty until addDocument refills it below; every
        // node must therefore be created from requestAsDoc.
        final Document requestAsDoc = soapMessage.getSOAPBody().extractContentAsDocument();
        
        //insert User
        final Element userNode = requestAsDoc.createElement("User");
        final Text textNodeUser = requestAsDoc.createTextNode(userName);
        userNode.appendChild(textNodeUser);
        // User is appended before createTransaction runs, so it precedes Transaction under the
        // root, and child order here is the serialized order.
        requestAsDoc.getDocumentElement().appendChild(userNode);
        
        //insert Transaction -> InsertText
        final Element transactionNode = createTransaction(requestAsDoc);
        final Element insertTextNode = requestAsDoc.createElement("InsertText");
        transactionNode.appendChild(insertTextNode);
        // Domain and ExternalKey go into InsertText before TextValue is appended below, giving the
        // order Domain, ExternalKey, TextValue.
        buildTransactionTypeBaseNode(requestAsDoc, insertTextNode, insertText.getDomain(), insertText.getExternalKey());
        
        final Element textValue = requestAsDoc.createElement("TextValue");
        Text textValueText = requestAsDoc.createTextNode(insertText.getTextValue());
        textValue.appendChild(textValueText);
        insertTextNode.appendChild(textValue);
        
        // Re-inserts the completed Document into the body that extractContentAsDocument emptied.
        soapMessage.getSOAPBody().addDocument(requestAsDoc);
        return soapMessage;
    }
    
    /**
     * Appends to currentNode a Domain subtree (ApplicationIdentifier, ItemClass) and then an
     * ExternalKey subtree (ExternalKeyType, ExternalKeyValue), each leaf holding a text node from
     * the given value objects.
     */
    private static final void buildTransactionTypeBaseNode(Document doc, final Element currentNode, final SkvDomainSTY domain, final SkvExternalKeySTY externalKey) {
        
        // Domain -> append to current node
        final Element domainNode = doc.createElement("Domain");
        currentNode.appendChild(domainNode);
        
        //ApplicationIdentifier + ItemClass -> append to Domain
        final Element applicationIdentifier = doc.createElement("ApplicationIdentifier");
        final Text textApplicationIdentifier = doc.createTextNode(domain.getApplicationIdentifier());
        final Element itemClass = doc.createElement("ItemClass");
        final Text textItemClass = doc.createTextNode(domain.getItemClass());
        domainNode.appendChild(applicationIdentifier);
        domainNode.appendChild(itemClass);
        
        //append children to ApplicationIdentifier, ItemClass
        applicationIdentifier.appendChild(textApplicationIdentifier);
        itemClass.appendChild(textItemClass);
        
        //ExternalKey -> append to current node
        final Element externalKeyNode = doc.createElement("ExternalKey");
        currentNode.appendChild(externalKeyNode);
        
        //ExternalKeyType + ExternalKeyValue -> append to ExternalKey
        final Element externalKeyType = doc.createElement("ExternalKeyType");
        final Element externalKeyValue = doc.createElement("ExternalKeyValue");
        externalKeyNode.appendChild(externalKeyType);
        externalKeyNode.appendChild(externalKeyValue);
        
        //append children to ExternalKeyType, ExternalKeyValue
        final Text textExternalKeyType = doc.createTextNode(externalKey.getType());
        final Text textExternalKeyValue = doc.createTextNode(externalKey.getValue());
        externalKeyType.appendChild(textExternalKeyType);
        externalKeyValue.appendChild(textExternalKeyValue);
    }
    
    /**
     * Appends an empty Transaction as the last child of the document root and returns it for the
     * caller to fill.
     */
    private static final Element createTransaction(Document doc) {
        
        // Transaction -> top-level
        final Element transactionNode = doc.createElement("Transaction");
        doc.getDocumentElement().appendChild(transactionNode);
        return transactionNode;
    }
    
    /**
     * Wraps msg in a SimpleRequestMessageBean, hands it to the sender that MessageSenderFactory
     * picks for the connector, and returns that sender's Optional as is.
     */
    static Optional<ResponseContainer> sendMessage(final String msg, final ServerConnectorBean serverConnectorBean) {
        
        //send message to 1A
        return MessageSenderFactory.createMessageSender(serverConnectorBean).sendMessage(new SimpleRequestMessageBean(msg));
    }
}
