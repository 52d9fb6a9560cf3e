package com.velrelia.activemq.framework1.queue.inter;

import javax.jms.Destination;

/**
 * Same operations as the framework ProducerService: default send, send to a destination, or send
 * with a reply destination.
 */
public interface ProducerService {

    /**
     * 默认方式发送消息
     */
    void sendMessage();

    /**
     * 向指定的目的地发送指定消息
     *
     * @param destination
     * @param message
     */
    void sendMessage(Destination destination, String message);

    /**
     * 向指定的目的地发送文本消息，并指定返回消息的目的地
     *
     * @param destination
     * @param message
     * @param replyDestination
     */
    void sendMessage(Destination destination, String message, Destination replyDestination);

}
