package com.velrelia.activemq.framework.queue.impl;

import java.util.List;

import javax.jms.Destination;

/**
 * 消费者行为定义
 */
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
