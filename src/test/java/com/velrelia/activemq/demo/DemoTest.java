/*
 * Runs the demo entry points and checks their output. The first test starts an in-memory broker,
 * runs Sender.main and then drains FirstQueue. The second captures what TestAADemo prints to
 * System.out.
 */
package com.velrelia.activemq.demo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;

/**
 * Sender 与 TestAADemo 的测试
 */
public class DemoTest {

    @Test
    public void senderLeavesFiveMessagesOnFirstQueue() throws Exception {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Non-persistent, JMX off and fixed port 61618, which Sender must reach for the drain to
        // find anything. SpringContextTest binds the same port, so the two classes cannot hold
        // brokers at the same time.
        broker.addConnector("tcp://localhost:61618");
        broker.start();
        try {
            // Sender.main must return before the drain starts, so all five messages are already
            // queued.
            Sender.main(new String[0]);
            Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61618").createConnection();
            connection.start();
            MessageConsumer consumer = connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
                    .createConsumer(new ActiveMQQueue("FirstQueue"));
            List<String> texts = new ArrayList<>();
            TextMessage message;
            // receive(2000) gives null after two quiet seconds, which ends the loop. texts keeps
            // arrival order, and assertEquals on lists checks that order: message 1 first, message
            // 5 last.
            while ((message = (TextMessage) consumer.receive(2000)) != null) {
                texts.add(message.getText());
            }
            connection.close();
            List<String> expected = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                expected.add("ActiveMq发送的消息" + i);
            }
            assertEquals(expected, texts);
        } finally {
            // Stops the broker even when the assertion fails, which frees port 61618 for the next
            // broker.
            broker.stop();
        }
    }

    @Test
    public void testAADemoPrintsExtension() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped so TestAADemo's println lands in the buffer, and it is restored in
        // finally even if main throws.
        System.setOut(new PrintStream(buffer));
        try {
            TestAADemo.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops the line terminator, so the output must be exactly "doc".
        assertEquals("doc", buffer.toString().trim());
    }
}
