/*
 * Starts a Spring context that scans ru.elterel.resolver, then runs a console demo. The demo
 * resolves an Item wrapper over ItemRepository and saves one item per argument. It prints the
 * saved rows, a lookup by id, a first page, a specification filter with its first page, and a
 * failed lookup.
 */
package ru.elterel.resolver.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

import ru.elterel.resolver.RepoResolverHelper;
import ru.elterel.resolver.RepositoryWrapper;
import ru.elterel.resolver.ResolverException;

@SpringBootApplication(scanBasePackages = "ru.elterel.resolver")
@RequiredArgsConstructor
public class ExampleApplication {

  private final RepoResolverHelper repoResolverHelper;
  private final ItemRepository itemRepository;

  public static void main(String[] args) {
    // At least one name is needed: names[0] and saved.get(0) fail on empty arguments.
    SpringApplication.run(ExampleApplication.class).getBean(ExampleApplication.class).run(args);
  }

  void run(String... names) {
    RepositoryWrapper<Item, Long> wrapper =
        repoResolverHelper.resolve(Item.class, Map.of(Item.class, itemRepository));
    List<Item> saved = new ArrayList<>();
    for (String name : names) {
      saved.add(wrapper.save(new Item(name)));
    }
    System.out.println("saved: " + saved);
    System.out.println("findById: " + wrapper.findById(saved.get(0).getId()));
    // Sorting by generated id makes the first page hold the first two items saved.
    PageRequest firstTwo = PageRequest.of(0, 2, Sort.by("id"));
    Page<Item> page = wrapper.findAll(firstTwo);
    System.out.println("first page of 2: " + page.getContent() + " of " + page.getTotalElements());
    // Excludes every row whose name equals the first argument, duplicates included.
    Specification<Item> notFirst = (root, query, cb) -> cb.notEqual(root.get("name"), names[0]);
    System.out.println("name != " + names[0] + ": " + wrapper.findAll(notFirst));
    page = wrapper.findAll(notFirst, firstTwo);
    System.out.println("its first page of 2: " + page.getContent() + " of " + page.getTotalElements());
    // One past the last saved id; if no row has it, the caught ResolverException's code and
    // message are printed, and if one does, nothing is printed.
    Long missingId = saved.get(saved.size() - 1).getId() + 1;
    try {
      wrapper.findById(missingId);
    } catch (ResolverException e) {
      System.out.println("findById(" + missingId + "): " + e.getErrorCode() + " " + e.getMessage());
    }
  }
}
