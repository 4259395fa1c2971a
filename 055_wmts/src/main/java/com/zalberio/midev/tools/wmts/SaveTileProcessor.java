/*
 * Response processor that writes each successful tile body to outputDir/matrixId/col/row.imageType
 * and logs any other reply with its body. Launcher puts it ahead of the throughput processor only
 * when an output directory is given. Write errors are logged and not thrown, so one failed tile
 * does not stop the run.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.pb.midev.threading.http.HttpResponse;
import com.pb.midev.threading.processor.AbstractResponseProcessor;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Saves the tile returned from the request in an output file.
 *
 */
final class SaveTileProcessor extends AbstractResponseProcessor<Response>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SaveTileProcessor.class);
    private final File m_outputDir;
    private final String m_imageType;

    SaveTileProcessor(final String outputDir,final String imageType)
    {
        m_outputDir = new File(outputDir);
        m_imageType = imageType;
    }

    @Override
    public void process(final Response response)
    {
        HttpResponse httpResponse = response.getHttpResponse();
        RequestInfo requestInfo = response.getRequest();
        int responseCode = httpResponse.getStatusCode();
        String responseMessage = httpResponse.getMessage();
        // Only status 200 counts as success; any other code, including other 2xx codes, goes to
        // the error branch.
        if (responseCode == 200)
        {
            //create directory structure
            File root = new File(m_outputDir, requestInfo.getMatrixId() + File.separator + requestInfo.getTileCol() );
            // mkdirs returns false when the folder already exists, as it does after the first tile
            // of a column, so its result is not checked.
            root.mkdirs();

            //create and write tile image to file
            File imageFile = new File(root, requestInfo.getTileRow() + "." + m_imageType);
            try
            {
                FileUtils.writeByteArrayToFile(imageFile, httpResponse.getResponseData());
            }
            catch (IOException e)
            {
                LOGGER.error(e.getMessage(), e);
            }
        }
        else
        {
            LOGGER.error("Query returned status {}. Response message: {}, RequestInfo :{}",
                    responseCode, responseMessage, requestInfo);
            // The body is decoded with the platform default charset for logging.
            LOGGER.info("Response Entity :{}", new String(httpResponse.getResponseData()));
        }
    }
}
