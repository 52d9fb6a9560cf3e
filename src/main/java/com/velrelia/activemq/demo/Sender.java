/*
 * Sends five text messages to a queue named FirstQueue on a broker reached through the failover
 * transport, all inside one transacted session. main creates the factory, connection, session and
 * producer in that order and hands the session and producer to sendMessage. It commits once at the
 * end, so the five messages are delivered together or not at all. Any failure prints a stack
 * trace, and the connection is closed in finally.
 */
package com.velrelia.activemq.demo;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * 生产者
 **/
public class Sender {

    /**
     * Number of messages per run; the loop counts 1 to 5 inclusive, so message texts end in 1
     * through 5.
     */
    private static final int SEND_NUMBER = 5;

    public static void main(String[] args) {
        // 链接工厂
        ConnectionFactory connectionFactory;
        // 链接
        Connection connection = null;
        // 会话，接受或发送消息线程
        Session session;

        // 消息目的地
        Destination destination;
        // 消息生产者
        MessageProducer messageProducer;
        // 实例化链接工厂
        connectionFactory = new ActiveMQConnectionFactory(ActiveMQConnection.DEFAULT_USER, ActiveMQConnection.DEFAULT_PASSWORD, "failover:(tcp://localhost:61618)");
        try {
            // 获取链接
            connection = connectionFactory.createConnection();
            connection.start();
            // true，开启事务，需要在发送后提交
            session = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
            // 目的地为名为FirstQueue的队列
            destination = session.createQueue("FirstQueue");
            messageProducer = session.createProducer(destination);
            //非持久化
            messageProducer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            // 发送消息
            sendMessage(session, messageProducer);
            // The session is transacted, so consumers see nothing until this commit; if
            // sendMessage throws, the commit is skipped and the sends are never committed.
            session.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the connection also closes its session and producer; a close error is
            // swallowed so it cannot hide an exception caught earlier.
            try {
                if (null != connection) {
                    connection.close();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Sends within the caller's session, so with a transacted session the caller must commit
     * afterwards for the messages to be delivered.
     */
    public static void sendMessage(Session session, MessageProducer messageProducer) throws Exception {
        for (int i = 1; i <= SEND_NUMBER; i++) {
            TextMessage textMessage = session.createTextMessage("ActiveMq发送的消息" + i);
            System.out.println("发送消息：ActiveMq 发送的消息" + i);
            messageProducer.send(textMessage);
        }
    }

}
