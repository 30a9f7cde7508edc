/*
 * Manual driver run through main. It builds one insert-text request from fixed sample domain, key,
 * text and header values, prints the serialized XML, and sends that string to the connector in
 * PDT_HCR_BE. It then prints the elapsed wall-clock time plus the response's own time and message.
 * Checked exceptions from building, printing and sending are caught, and their stack traces are
 * printed.
 */
package com.dalrotia.tsl.hse.be.services.skv;

import com.dalrotia.tsl.hse.be.configuration.A1RouteBean;
import com.dalrotia.tsl.hse.be.configuration.ConversationFromRefBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorBean;
import com.dalrotia.tsl.hse.be.configuration.ServerConnectorTypeEnum;
import com.dalrotia.tsl.hse.be.messageutil.ResponseContainer;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvDomainSTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvExternalKeySTY;
import com.dalrotia.tsl.hse.be.services.skv.types.SkvInsertTextTransactionSTY;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.TransformerException;

import org.alvifen.types.Optional;
import org.xml.sax.SAXException;

final class SkvStorageServiceTest {
    
    /**
     * Connector target, read from the settings skv.host and skv.port (system properties); running
     * main needs an HTTP backend listening there.
     */
    static final ServerConnectorBean PDT_HCR_BE = new ServerConnectorBean(System.getProperty("skv.host", "172.17.29.68"),
            Integer.getInteger("skv.port", 20006), ServerConnectorTypeEnum.HTTP);
    
    public static void main(String[] args) {
        
        try {
            
            final ServerConnectorBean serverConnectorBean = PDT_HCR_BE;
            
            //insert text
            final SkvDomainSTY domain = new SkvDomainSTY("WALLABY", "FACEBOOK_HOTEL_PROFILE_V01");
            final SkvExternalKeySTY externalKey = new SkvExternalKeySTY("HOTEL_CODE", "RTNCE003");
            final SkvInsertTextTransactionSTY insertTextTransaction = new SkvInsertTextTransactionSTY(domain, externalKey, "{test: test}");
            
            final A1ServiceBean serviceBean = new A1ServiceBean("SKV_1A2012A", "SKV_StorageRQ");
            final A1RouteBean route = new A1RouteBean("WAL_TEST", "1ASIXHBEBL");
            final ConversationFromRefBean fromRef = new ConversationFromRefBean("TESTSKV0");
            
            // The three-argument header constructor sets service and fromRef, both of which the
            // SOAP builder dereferences.
            final SOAPMessage soapRequestMessage =
                SkvStorageService.createSingleInsertTextTransaction(new A1SoapHeader(serviceBean, route, fromRef), "wallaby", insertTextTransaction);
            
            // sendMessage takes a String, so the message is serialized once here, and that same
            // text is both printed and sent.
            String requestStr = SoapPrinter.soapMsgToXmlString(soapRequestMessage);
            System.out.println("Request:");
            System.out.println(requestStr);
            
            // timeDiff measures the whole round trip as seen from here, including sender creation;
            // the response's own getResponseTimeInMillis is printed separately below.
            long timeStart = System.currentTimeMillis();
            final Optional<ResponseContainer> responseOpt = SkvStorageService.sendMessage(requestStr, serverConnectorBean);
            long timeDiff = System.currentTimeMillis() - timeStart;
            System.out.println("time=" + timeDiff);
            
            System.out.println("Response:");
            System.out.println(responseOpt.get().getResponseTimeInMillis());
            System.out.println(responseOpt.get().getResponseMessage());
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (SOAPException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
