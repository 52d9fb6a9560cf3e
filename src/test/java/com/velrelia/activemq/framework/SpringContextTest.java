/*
 * Starts one in-memory broker and one Spring context for the whole class, then drives
 * SpringJmsTest, ProducerService, ConsumerService and the JmsTemplate from that context. Queue
 * tests check results either by reading messages back or by capturing what the code prints. Reply
 * tests rely on a listener in the context that answers "Success". All tests share the static beans
 * and the broker's queues, so a test that sends to queue2 must also read its messages back.
 */
package com.velrelia.activemq.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.velrelia.activemq.framework.queue.impl.ConsumerService;
import com.velrelia.activemq.framework.queue.impl.ProducerService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

/**
 * 通过 SpringJmsTest 的 Spring 上下文测试队列、监听器与主题
 */
public class SpringContextTest {

    private static BrokerService broker;
    private static FileSystemXmlApplicationContext context;
    private static SpringJmsTest<Emp> springJmsTest;
    private static ProducerService producer;
    private static ConsumerService<Emp> consumer;
    private static JmsTemplate jmsTemplate;
    private static Destination queue2;

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61618");
        // The broker starts before the context so the context's JMS beans, including the answering
        // listener, find it on port 61618.
        broker.start();
        // The classpath: prefix makes FileSystemXmlApplicationContext read the XML from the
        // classpath, not the working directory.
        context = new FileSystemXmlApplicationContext("classpath:com/velrelia/activemq/framework/config/spring.active.queue.cfg.xml");
        springJmsTest = context.getBean(SpringJmsTest.class);
        producer = context.getBean(ProducerService.class);
        // getBean with a Class returns a raw ConsumerService; the cast to ConsumerService<Emp> is
        // why unchecked warnings are suppressed.
        consumer = context.getBean(ConsumerService.class);
        jmsTemplate = context.getBean(JmsTemplate.class);
        queue2 = context.getBean("queueDestination2", Destination.class);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The context closes first, so its connections and listeners stop before the broker they
        // use goes away.
        context.close();
        broker.stop();
    }

    private static String capture(ThrowingRunnable runnable) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 with autoflush, read back with the same charset at the end, so Chinese names and
        // tabs survive the round trip.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            runnable.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    private static String receiveText(Destination destination) throws Exception {
        // Blocks for up to the template's receiveTimeout and assumes a TextMessage arrives.
        return ((TextMessage) jmsTemplate.receive(destination)).getText();
    }

    @Test
    public void producedEmpsAreConsumed() throws Throwable {
        // testProduce prints the Emps it sent as one JSON array; trim removes the trailing newline
        // before parsing.
        String sent = capture(() -> springJmsTest.testProduce(queue2, producer)).trim();
        String printed = capture(() -> springJmsTest.testConsume(queue2, consumer));
        // Only containment is checked, so consumption order does not matter. For example, an Emp
        // 张三, 工程师, 30 must appear as the line 张三\t工程师\t30.
        for (Emp emp : JSON.parseArray(sent, Emp.class)) {
            assertTrue(printed, printed.contains(emp.getName() + "\t" + emp.getTitle() + "\t" + emp.getAge()));
        }
    }

    @Test
    public void consumeOnEmptyQueuePrintsSeparator() throws Throwable {
        // Passes only if queue2 is empty, so the consumer prints just its separator line.
        assertEquals("==================", capture(() -> springJmsTest.testConsume(queue2, consumer)).trim());
    }

    @Test
    public void listenerAnswersOnDefaultResponseQueue() throws Exception {
        Destination responseQueue = context.getBean("responseQueue", Destination.class);
        // Both sends reach the default destination, which has no reply-to set, so the listener
        // answers on responseQueue each time.
        springJmsTest.testSend();
        assertEquals("Success", receiveText(responseQueue));
        producer.sendMessage();
        assertEquals("Success", receiveText(responseQueue));
    }

    @Test
    public void listenerAnswersOnReplyTo() throws Exception {
        // A new queue that is not in the context; the answer arriving here shows that the listener
        // follows JMSReplyTo.
        Destination reply = new ActiveMQQueue("reply");
        producer.sendMessage(context.getBean("queueDestination", Destination.class), "你好", reply);
        assertEquals("Success", receiveText(reply));
    }

    @Test
    public void topicReachesSubscriber() throws Exception {
        Connection connection = context.getBean(ConnectionFactory.class).createConnection();
        try {
            connection.start();
            // The non-durable subscriber must exist before testTopic publishes, because a topic
            // does not hold messages for consumers that subscribe later.
            MessageConsumer subscriber = connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
                    .createConsumer(context.getBean("topic", Destination.class));
            springJmsTest.testTopic();
            assertEquals("Hello T-To-Top-Topi-Topic!", ((TextMessage) subscriber.receive(5000)).getText());
        } finally {
            connection.close();
        }
    }

    @Test
    public void receiveTextMessageParsesOneObject() {
        // This JSON has no person key, so the parsed Emp keeps person null.
        producer.sendMessage(queue2, "{\"age\":30,\"name\":\"张三\",\"title\":\"工程师\"}");
        Emp emp = consumer.receiveTextMessage(queue2, Emp.class);
        assertEquals("张三\t工程师\t30", emp.getName() + "\t" + emp.getTitle() + "\t" + emp.getAge());
    }

    @Test
    public void receiveOnEmptyQueueGivesNothing() throws Throwable {
        // An empty queue gives null from receiveTextMessage and no printed output from
        // receiveMapMessage.
        assertEquals(null, consumer.receiveTextMessage(queue2, Emp.class));
        assertEquals("", capture(() -> consumer.receiveMapMessage(queue2)));
    }

    @Test
    public void receiveMapMessagePrintsEachEntry() throws Throwable {
        // Sent straight through the template because ProducerService sends only text.
        jmsTemplate.send(queue2, session -> {
            MapMessage message = session.createMapMessage();
            message.setString("name", "张三");
            message.setInt("age", 30);
            return message;
        });
        String printed = capture(() -> consumer.receiveMapMessage(queue2));
        // Map entry order is not fixed, so each entry is checked separately.
        assertTrue(printed, printed.contains("name-->\t张三") && printed.contains("age-->\t30"));
    }
}
