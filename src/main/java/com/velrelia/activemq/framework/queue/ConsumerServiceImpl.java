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

/**
 * Pulls messages synchronously through the JmsTemplate, which must be set with setJmsTemplate
 * before any receive call.
 */
public class ConsumerServiceImpl<T> implements ConsumerService<T> {

    private JmsTemplate jmsTemplate;

    /**
     * 接收文本消息
     *
     * @param destination
     */
    @Override
    public T receiveTextMessage(Destination destination, Class<T> tClass) {
        // The received message must be a TextMessage; any other type fails the cast.
        TextMessage tm = (TextMessage) jmsTemplate.receive(destination);
        if (null == tm) {
            return null;
        }
        try {
            String textMessage = tm.getText();
            // The text must be a single JSON object; on timeout or JMSException null is returned.
            return JSON.toJavaObject(JSON.parseObject(textMessage), tClass);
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
        // A null message means nothing arrived within the template's receive timeout.
        if (null == tm) {
            return null;
        } else {
            try {
                String textMessage = tm.getText();
                System.out.println(textMessage);
                // The text must be a JSON array. For example, "[{...},{...}]" gives a two-element
                // list of tClass.
                return JSON.parseArray(JSON.parseArray(textMessage).toString(), tClass);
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
        MapMessage tm = (MapMessage) jmsTemplate.receive(destination);
        if (null == tm) {
            return;
        }
        try {
            Enumeration enumeration = tm.getMapNames();
            while (enumeration.hasMoreElements()) {
                String name = enumeration.nextElement().toString();
                // getString converts other JMS primitive values to text.
                String value = tm.getString(name);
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
