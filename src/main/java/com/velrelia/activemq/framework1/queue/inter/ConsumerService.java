/*
 * Declares three receive operations: one JSON-decoded object, a list of objects, and a map message
 * printed entry by entry.
 */
package com.velrelia.activemq.framework1.queue.inter;

import java.util.List;

import javax.jms.Destination;

public interface ConsumerService<T> {

    /**
     * 接收文本消息
     *
     * @param destination
     */
    T receiveTextMessage(Destination destination, Class<T> tClass);

    /**
     * 接收文本消息（List型）
     *
     * @param destination
     */
    List<T> receiveTextMessages(Destination destination, Class<T> tClass);

    /**
     * 接收Map类型的消息
     *
     * @param destination
     */
    void receiveMapMessage(Destination destination);
}
