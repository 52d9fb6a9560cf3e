/*
 * Handles each received text by logging it at error level and returning "Success" for every
 * message.
 */
package com.velrelia.activemq.framework.queue.listener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消费者监听器
 */
public class ConsumerListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumerListener.class);

    public String receiveMessage(String text) {

        LOGGER.error(text);

        return "Success";
    }

}
