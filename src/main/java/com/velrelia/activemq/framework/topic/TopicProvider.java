/*
 * Publishes text to a given topic through an injected JmsTemplate. setJmsTemplate must be called
 * before publish, which uses the field with no null check.
 */
package com.velrelia.activemq.framework.topic;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * 主题消息发布者
 */
public class TopicProvider {

    private JmsTemplate jmsTemplate;

    /**
     * 向指定的主题发布文本消息
     *
     * @param topic
     * @param text
     */
    public void publish(Destination topic, String text) {
        jmsTemplate.convertAndSend(topic, text);
    }

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }
}
