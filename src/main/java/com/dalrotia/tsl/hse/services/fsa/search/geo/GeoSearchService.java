/*
 * Sends a geosearch request to the backend and turns the SOAP reply into a list of HotelAvailBean.
 * Each constructor builds one MessageSender chain around the connector made from the
 * configuration: a long-time safeguard, a short-time safeguard around it, and in the second
 * constructor a debug file dumper outermost. retrieveHotelsSingleRegion checks ServiceControl,
 * builds the message with the geosearch template and sends it through that chain. It then extracts
 * the SOAP body, parses the hotels and returns them in an EspResponse with the response time. An
 * unavailable service, a missing response or a RuntimeException while sending or parsing yields an
 * empty EspResponse instead.
 */
package com.dalrotia.tsl.hse.services.fsa.search.geo;

import com.dalrotia.tsl.hse.be.configuration.BackendServiceConfiguration;
import com.dalrotia.tsl.hse.be.messageutil.BackendRequestMessageContainer;
import com.dalrotia.tsl.hse.be.messageutil.MessageSender;
import com.dalrotia.tsl.hse.be.messageutil.MessageSenderDebugFileDumper;
import com.dalrotia.tsl.hse.be.messageutil.MessageSenderFactory;
import com.dalrotia.tsl.hse.be.messageutil.MessageSenderSafeguard;
import com.dalrotia.tsl.hse.be.messageutil.ResponseContainer;
import com.dalrotia.tsl.hse.be.messageutil.XMLDocumentUtil;
import com.dalrotia.tsl.hse.be.parsers.HotelsAvailParserEntrypoint;
import com.dalrotia.tsl.hse.be.services.EspResponse;
import com.dalrotia.tsl.hse.be.services.ServiceControl;
import com.dalrotia.tsl.hse.be.types.HotelAvailBean;
import com.dalrotia.tsl.hse.be.util.velocity.VelocityTemplateProviderFactory;

import java.util.ArrayList;
import java.util.List;

import org.alvifen.types.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * <p>
 * Geo Hotel Search service.
 * </p>
 */
public class GeoSearchService {

    /** Logger. */
    private static final Logger LOGGER = LoggerFactory.getLogger(GeoSearchService.class);

    /** Sender for messages. */
    private final MessageSender sender;

    /**
     * Creates new instance.
     * 
     * @param config
     *            backend configuration service
     */
    public GeoSearchService(final BackendServiceConfiguration config) {
        // Layers: real service, wrapped by a long time safeguard, wrapped by a short time safeguard.

        final MessageSender realService = MessageSenderFactory.createMessageSender(config.getServerConnectorBean());
        
        // The long-time safeguard wraps the real connector directly, and the short-time safeguard
        // wraps it, so the short-time safeguard is the layer this service calls.
        final MessageSenderSafeguard safeguardLongTime = 
                new MessageSenderSafeguard(realService, MessageSenderSafeguard.MessageSenderSafeguardContext.LONG_TIME_INSTANCE);

        // next layer
        this.sender = new MessageSenderSafeguard(safeguardLongTime,
                MessageSenderSafeguard.MessageSenderSafeguardContext.SHORT_TIME_INSTANCE);
    }

    /**
     * Creates new instance, with dumping requests and responses.
     * 
     * @param config
     *            backend configuration service
     * @param dumpToFile
     *            determines whether dump to file
     * @param dumpFolderPath
     *            folder where dumps will be done
     */
    public GeoSearchService(final BackendServiceConfiguration config, final boolean dumpToFile, final String dumpFolderPath) {
        // Layers: real service, long time safeguard, short time safeguard, debug file dumper.

        final MessageSender serverConnector = MessageSenderFactory.createMessageSender(config.getServerConnectorBean());

        // next layer
        final MessageSenderSafeguard safeguardLongTime = 
                new MessageSenderSafeguard(serverConnector, MessageSenderSafeguard.MessageSenderSafeguardContext.LONG_TIME_INSTANCE);

        // next layer
        final MessageSenderSafeguard shortTimeSafeguard = 
                new MessageSenderSafeguard(safeguardLongTime, MessageSenderSafeguard.MessageSenderSafeguardContext.SHORT_TIME_INSTANCE);

        // The dumper wraps both safeguards and is the sender this service calls. dumpToFile and
        // dumpFolderPath are handed to it unchanged.
        this.sender = new MessageSenderDebugFileDumper(shortTimeSafeguard, dumpToFile, dumpFolderPath);

    }

    /**
     * Call FSA retrieve geosearch!
     * 
     * @param requestParameters
     *            parameters of request
     * @param serviceControl
     *            service availability checker.
     * @return server response
     */
    public EspResponse<GeoSearchResponseBean> retrieveHotelsSingleRegion(final ServiceControl serviceControl,
            final GeosearchServiceRequestParameters requestParameters) {

        // When the service is unavailable, an empty EspResponse is returned at once, before any
        // message is built or sent.
        if (!serviceControl.isServiceAvailable()) {
            return new EspResponse<GeoSearchResponseBean>();
        }

        // This call is outside the try, so a failed region, area or template error propagates to
        // the caller instead of being logged.
        final BackendRequestMessageContainer requestMessage = GeoSearchRequestMessageBuilder.createMessage(
                VelocityTemplateProviderFactory.getFsaRetrieveGeoSearchTemplate(), requestParameters);

        try {
            // The Optional is empty when the sender chain yields no response; that case is logged
            // at info level and falls through to the empty result.
            final Optional<ResponseContainer> responseContainerOpt = sender.sendMessage(requestMessage);
            if (responseContainerOpt.isPresent()) {

                final String rawResponse = responseContainerOpt.get().getResponseMessage();
                // Only the SOAP body content is parsed into a DOM document.
                final String responseContent = XMLDocumentUtil.getSoapBodyContent(rawResponse);

                final Document responseDoc = XMLDocumentUtil.createXmlDocument(responseContent);

                // The initial capacity matches the 160-response limit the builder puts in the
                // request, but the list can still grow beyond it.
                final List<HotelAvailBean> hotelAvailList = new ArrayList<HotelAvailBean>(
                        GeoSearchRequestMessageBuilder.MAX_ACCEPTABLE_RESPONSES);
                // The parser is handed the list and the document, and the same list is then
                // wrapped in the response bean.
                HotelsAvailParserEntrypoint.parse(hotelAvailList, responseDoc);

                final GeoSearchResponseBean response = new GeoSearchResponseBean(hotelAvailList);
                // The response time is taken from the ResponseContainer the sender returned.
                return new EspResponse<GeoSearchResponseBean>(responseContainerOpt.get().getResponseTimeInMillis(), response);
            } else {
                LOGGER.info("Response not available. serviceRequest={}, requestMessage={}",
                        requestParameters, requestMessage);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from sending, SOAP extraction, document creation or parsing is
            // logged here and ends in the empty response below.
            LOGGER.error("Unexpected error", e);
        }

        // This is reached when no response arrived or an error was caught; the result is an empty
        // EspResponse, not null.
        return new EspResponse<GeoSearchResponseBean>();
    }
}
