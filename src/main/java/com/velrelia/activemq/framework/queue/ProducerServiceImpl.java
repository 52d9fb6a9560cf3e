/*
 * Queue sender with three paths, all through one JmsTemplate. The no-argument send goes to the
 * template's default destination with fixed text. The two-argument send lets the template's
 * converter wrap a String. The three-argument send builds the TextMessage itself so it can set a
 * reply-to header.
 */
package com.velrelia.activemq.framework.queue;

import com.velrelia.activemq.framework.queue.impl.ProducerService;

import javax.jms.Destination;
import javax.jms.TextMessage;

import org.springframework.jms.core.JmsTemplate;

/**
 * Sends text messages through the JmsTemplate, which must be set with setJmsTemplate before any
 * send call.
 */
public class ProducerServiceImpl implements ProducerService {

    private JmsTemplate jmsTemplate;

    /**
     * 默认方式发送消息（发往模板的默认目的地）
     */
    @Override
    public void sendMessage() {
        // With no destination argument, JmsTemplate uses its configured default destination and
        // throws IllegalStateException if none is set.
        jmsTemplate.convertAndSend("默认方式发送的消息");
    }

    /**
     * 向指定的目的地发送指定消息
     *
     * @param destination
     * @param message
     */
    @Override
    public void sendMessage(Destination destination, String message) {
        // The template's default SimpleMessageConverter turns the String into a TextMessage.
        jmsTemplate.convertAndSend(destination, message);
    }

    /**
     * 向指定的目的地发送文本消息，并指定返回消息的目的地
     *
     * @param destination
     * @param message
     * @param replyDestination
     */
    @Override
    public void sendMessage(Destination destination, String message, Destination replyDestination) {
        // A MessageCreator is used here because convertAndSend gives no hook for JMS headers; the
        // template calls it with the session it opened for this send.
        jmsTemplate.send(destination, session -> {
            TextMessage textMessage = session.createTextMessage(message);
            // The listener in SpringContextTest.listenerAnswersOnReplyTo answers on this
            // destination instead of its default response queue.
            textMessage.setJMSReplyTo(replyDestination);
            return textMessage;
        });
    }

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }
}
