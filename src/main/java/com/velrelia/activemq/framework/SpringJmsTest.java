/*
 * Loads a Spring XML context whose beans drive the queue and topic tests; main does nothing but
 * load that context. testProduce builds a random list of Emp objects sharing one Person, turns it
 * into a JSON array and sends it through a ProducerService. testConsume does one receive, parses
 * the text back into Emp objects and prints each one. testSend and testTopic use the injected
 * producer, topicProvider and destinations instead of parameters.
 */
package com.velrelia.activemq.framework;

import com.alibaba.fastjson.JSON;
import com.base.adf.common.utils.SToolUtils;
import com.velrelia.activemq.framework.queue.impl.ConsumerService;
import com.velrelia.activemq.framework.queue.impl.ProducerService;
import com.velrelia.activemq.framework.topic.TopicProvider;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Destination;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/*
 * model MQ 应用模块
 * structure package com.velrelia.activemq.framework
 */

/* *
 * 使用Spring测试队列功能
 *
 * @param <T>
 * */
public class SpringJmsTest<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SpringJmsTest.class);

    @Autowired
    private Destination queueDestination;
    private Destination queueDestination2;
    @Autowired
    private Destination topic;

    public static void main(String[] args) throws Exception {
        new FileSystemXmlApplicationContext("classpath:com/velrelia/activemq/framework/config/spring.active.queue.cfg.xml");
    }

    public void testProduce(Destination queueDestination, ProducerService producer) {
        Person person = new Person(SToolUtils.randomString(5));
        // Math.random() is in [0,1), so size is 0 to 9; for example 0.37 * 10 = 3.7 becomes 3.
        int size = (int) (Math.random() * 10);
        List<Emp> emps = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Emp emp = new Emp(size, SToolUtils.randomString(8), SToolUtils.randomString(6), person);
            emps.add(emp);
        }
        // With size 0 the loop adds nothing, so one Emp is added here with size (0) as its first
        // argument; the message is never an empty array.
        if (emps.size() == 0) {
            Emp emp = new Emp(size, SToolUtils.randomString(8), SToolUtils.randomString(6), person);
            emps.add(emp);
        }
        // A JSON array is the form receiveTextMessages parses back with parseArray.
        String empStr = JSON.toJSONString(emps);
        System.out.println(empStr);
        LOGGER.error(empStr);
        producer.sendMessage(queueDestination, empStr);
    }

    public void testConsume(Destination queueDestination2, ConsumerService<Emp> consumer) {
        List<Emp> emps = consumer.receiveTextMessages(queueDestination2, Emp.class);
        // null means no message came back from the receive or its text could not be read.
        if (null == emps) {
            System.out.println("==================");
            return;
        }
        for (int i = 0; i < emps.size(); i++) {
            Emp emp = emps.get(i);
            System.out.println(emp.getName() + "\t" + emp.getTitle() + "\t" + emp.getAge());
        }
    }

    public void testSend() {
        this.producer.sendMessage(queueDestination, "Hello China~~~~~~~~~~~~~~~");
    }

    public void testTopic() throws Exception {
        this.topicProvider.publish(topic, "Hello T-To-Top-Topi-Topic!");
    }
    @Autowired
    private TopicProvider topicProvider;
    @Autowired
    private ProducerService producer;
    private ConsumerService<Emp> consumer;
}
