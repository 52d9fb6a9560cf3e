/*
 * Implements the consumer operations on top of a Spring JmsTemplate supplied through the setter.
 * Each method does one receive from the given destination and casts the result to the message type
 * it expects, so a message of another type throws ClassCastException. The text methods decode JSON
 * with fastjson into tClass, and the map method prints every entry. A null receive result gives
 * null or an early return.
 */
package com.velrelia.activemq.framework.queue;

import com.alibaba.fastjson.JSON;
import com.velrelia.activemq.framework.queue.impl.ConsumerService;

import java.util.Enumeration;
import java.util.List;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.TextMessage;

import org.springframework.jms.core.JmsTemplate;

public class ConsumerServiceImpl<T> implements ConsumerService<T> {

    /**
     * Null until setJmsTemplate is called, so any receive before then throws NullPointerException.
     */
    private JmsTemplate jmsTemplate;

    /**
     * 接收文本消息
     *
     * @param destination
     */
    @Override
    public T receiveTextMessage(Destination destination, Class<T> tClass) {
        // JmsTemplate.receive returns null when its receive timeout passes with no message.
        TextMessage tm = (TextMessage) jmsTemplate.receive(destination);
        if (null == tm) {
            return null;
        }
        try {
            String text = tm.getText();
            // The text must be a single JSON object; on timeout or JMSException null is returned.
            return JSON.toJavaObject(JSON.parseObject(text), tClass);
        } catch (JMSException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 接收文本消息（List型）
     *
     * @param destination
     */
    @Override
    public List<T> receiveTextMessages(Destination destination, Class<T> tClass) {
        TextMessage tm = (TextMessage) jmsTemplate.receive(destination);
        if (null == tm) {
            return null;
        } else {
            try {
                String text = tm.getText();
                System.out.println(text);
                // The text is parsed as a JSONArray, turned back into a string and parsed again as
                // a typed list; "[{\"name\":\"a\"}]" yields a one-element list. Text that is not a
                // JSON array makes fastjson throw a runtime exception, which this catch does not
                // handle.
                return JSON.parseArray(JSON.parseArray(text).toString(), tClass);
            } catch (JMSException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 接收Map类型的消息
     *
     * @param destination
     */
    @Override
    public void receiveMapMessage(Destination destination) {
        MapMessage mapMessage = (MapMessage) jmsTemplate.receive(destination);
        if (null == mapMessage) {
            return;
        }
        try {
            // Values are read with getString, so numeric and boolean entries are printed in their
            // JMS string form.
            Enumeration enumeration = mapMessage.getMapNames();
            while (enumeration.hasMoreElements()) {
                String name = enumeration.nextElement().toString();
                String value = mapMessage.getString(name);
                System.out.println(name + "-->\t" + value);
            }
        } catch (JMSException e) {
            e.printStackTrace();
        }
    }

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }
}
