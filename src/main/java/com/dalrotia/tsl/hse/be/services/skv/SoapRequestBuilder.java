/*
 * Produces the SOAP skeleton that SkvStorageService fills. buildSoapMessageBase makes a SAAJ
 * message whose envelope, header and body use the soap prefix. Its header holds one MessageHeader
 * with From, To, a UTC TimeStamp, FromRef and Service, all taken from the A1SoapHeader.
 * createStorageRQ then adds a body Document whose single root element is named after the service
 * name, and callers append request content under that root. Route, service and fromRef must all be
 * set on the header, since each is read.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class SoapRequestBuilder {
    
    /**
     * Applied to envelope, header and body so they serialize as soap:Envelope, soap:Header and
     * soap:Body.
     */
    private static final String SOAP_PREFIX = "soap";
    private static final String SOAP_HEADER_XMLNS_A1 = "http://www.amadeus.net/1axml-msg/schema/msg-header-1_0.xsd";
    
    public static final SOAPMessage createStorageRQ(final A1SoapHeader soapHeader) throws ParserConfigurationException, SOAPException {
        
        // create SOAP Message with header
        final SOAPMessage soapRequest = buildSoapMessageBase(soapHeader);
        
        // create DOMDocument for SOAPBody
        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        final DocumentBuilder builder = builderFactory.newDocumentBuilder();
        final Document domRequest = builder.newDocument();
        
        //Document header
        //<SKV_StorageRQ xsi:schemaLocation="/amadeus/hdp/xml/hdp SKV_StorageRQ.xsd" xmlns="/amadeus/hdp/xml/hdp" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
        Element serviceRootNode =
            domRequest.createElement(soapHeader.getService()
                                               .getServiceName());
        // The root name comes from the service name, so the same text appears as the header's
        // Service/name and as the body root.
        serviceRootNode.setAttribute("xsi:schemaLocation", "/amadeus/hdp/xml/hdp SKV_StorageRQ.xsd");
        serviceRootNode.setAttribute("xmlns", "/amadeus/hdp/xml/hdp");
        serviceRootNode.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        domRequest.appendChild(serviceRootNode);
        
        // The body now holds just the empty root; SkvStorageService extracts it again to append
        // children.
        soapRequest.getSOAPBody().addDocument(domRequest);
        return soapRequest;
    }
    
    private static final SOAPMessage buildSoapMessageBase(final A1SoapHeader soapHeader) throws SOAPException {
        
        //create message
        final SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
        final SOAPPart soapPart = soapMessage.getSOAPPart();
        
        //create envelope
        final SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
        soapEnvelope.setPrefix(SOAP_PREFIX);
        // After the prefix switches to soap, the SOAP-ENV declaration left over from the factory's
        // default prefix is removed.
        soapEnvelope.removeNamespaceDeclaration("SOAP-ENV");
        soapEnvelope.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
        soapEnvelope.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
        soapEnvelope.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        soapEnvelope.setAttribute("xsi:schemaLocation", "http://intranet.example/Intranet http://intranet.example/Intranet/cgi-bin/1AXML.xsd");
        
        //create SOAP Header
        final SOAPHeader soapHeaderNode = soapEnvelope.getHeader();
        soapHeaderNode.setPrefix(SOAP_PREFIX);
        // When serialized, the unprefixed MessageHeader elements below fall under this default
        // namespace.
        soapHeaderNode.setAttribute("xmlns", SOAP_HEADER_XMLNS_A1);
        
        //create Header node
        //<MessageHeader ResponseRequested="true" Terminate="true" Reverse="true" version="1.0" soap:mustUnderstand="1">
        final Element messageHeaderNode = soapPart.createElement("MessageHeader");
        messageHeaderNode.setAttribute("ResponseRequested", "true");
        messageHeaderNode.setAttribute("Terminate", "true");
        messageHeaderNode.setAttribute("Reverse", "true");
        messageHeaderNode.setAttribute("version", "1.0");
        messageHeaderNode.setAttribute("soap:mustUnderstand", "1");
        
        //<From>route from</From>
        final Element a1FromNode = soapPart.createElement("From");
        // getFrom and getDestinationSapTo supply the From and To texts; the route is the only
        // header part the two-argument A1SoapHeader constructor sets.
        a1FromNode.setTextContent(soapHeader.getRoute().getFrom());
        messageHeaderNode.appendChild(a1FromNode);
        
        //<To>destination SAP</To>
        final Element a1ToNode = soapPart.createElement("To");
        a1ToNode.setTextContent(soapHeader.getRoute().getDestinationSapTo());
        messageHeaderNode.appendChild(a1ToNode);
        
        //<TimeStamp><GenerationTime>2017-06-22T14:56:23Z</GenerationTime></TimeStamp>
        final Element a1TimeStampNode = soapPart.createElement("TimeStamp");
        Element a1GenerationTimeNode = soapPart.createElement("GenerationTime");
        // A new formatter per call, pinned to UTC so the literal Z suffix holds: an instant of
        // 14:56:23 UTC prints with T14:56:23Z whatever the JVM's default zone.
        final SimpleDateFormat generationTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        generationTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // new Date() is taken at build time, so the stamp records when createStorageRQ ran, not
        // when the message is sent.
        a1GenerationTimeNode.setTextContent(generationTimeFormat.format(new Date()));
        a1TimeStampNode.appendChild(a1GenerationTimeNode);
        messageHeaderNode.appendChild(a1TimeStampNode);
        
        //<FromRef><ID>PROTest</ID><SequenceNb>1</SequenceNb></FromRef>
        final Element a1FromRefNode = soapPart.createElement("FromRef");
        
        final Element a1IdNode = soapPart.createElement("ID");
        a1IdNode.setTextContent(soapHeader.getFromRef().getFromRefStr());
        a1FromRefNode.appendChild(a1IdNode);
        
        final Element a1SequenceNbNode = soapPart.createElement("SequenceNb");
        // The sequence number is 1 in every message built here; only the ID varies, coming from
        // fromRef.
        a1SequenceNbNode.setTextContent("1");
        a1FromRefNode.appendChild(a1SequenceNbNode);
        
        messageHeaderNode.appendChild(a1FromRefNode);
        
        //<Service version="" id="SKV_1A2012A"><name>SKV_StorageRQ</name></Service>
        final Element a1ServiceNode = soapPart.createElement("Service");
        // version is written as an empty attribute, while id and name come from the A1ServiceBean.
        a1ServiceNode.setAttribute("version", "");
        a1ServiceNode.setAttribute("id", soapHeader.getService().getServiceId());
        
        final Element nameNode = soapPart.createElement("name");
        nameNode.setTextContent(soapHeader.getService().getServiceName());
        a1ServiceNode.appendChild(nameNode);
        messageHeaderNode.appendChild(a1ServiceNode);
        
        //append header to header node
        soapHeaderNode.appendChild(messageHeaderNode);
        
        final SOAPBody soapBody = soapEnvelope.getBody();
        // The body gets the soap prefix too; it stays empty until createStorageRQ adds the
        // Document.
        soapBody.setPrefix(SOAP_PREFIX);
        
        return soapMessage;
    }
}
