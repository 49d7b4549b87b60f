/*
 * Tests, in a Spring Boot context started from ExampleApplication, that RepoResolverHelper turns
 * an entity class and a class-to-repository map into a RepositoryWrapper whose save, findById and
 * findAll calls reach the database. Each test runs in its own transaction, which Spring rolls back
 * afterwards, so rows one test saves never reach another. Tests obtain wrappers through resolve,
 * and wrapperWithABC seeds the rows a, b and c that the query tests filter and page.
 */
package ru.elterel.resolver;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

import ru.elterel.resolver.example.ExampleApplication;
import ru.elterel.resolver.example.Item;
import ru.elterel.resolver.example.ItemRepository;
import ru.elterel.resolver.example.PlainItemRepository;

@SpringBootTest(classes = ExampleApplication.class)
@Transactional
class RepoResolverHelperTest {

  /**
   * Keeps rows whose name is not "b", so over the seeded a, b, c it selects a and c.
   */
  private final Specification<Item> notB = (root, query, cb) -> cb.notEqual(root.get("name"), "b");

  @Autowired
  private RepoResolverHelper repoResolverHelper;
  @Autowired
  private ItemRepository itemRepository;
  @Autowired
  private PlainItemRepository plainItemRepository;

  /**
   * Puts the given repository under Item.class in a one-entry map, so each test picks the backing
   * repository simply by what it passes.
   */
  private RepositoryWrapper<Item, Long> resolve(JpaRepository<?, ?> repository) {
    return repoResolverHelper.resolve(Item.class, Map.of(Item.class, repository));
  }

  /**
   * Saves three fresh items through the wrapper and returns that same wrapper, so callers query
   * exactly these rows inside the test transaction.
   */
  private RepositoryWrapper<Item, Long> wrapperWithABC() {
    RepositoryWrapper<Item, Long> wrapper = resolve(itemRepository);
    List.of("a", "b", "c").forEach(name -> wrapper.save(new Item(name)));
    return wrapper;
  }

  @Test
  void unmappedClassIsRefused() {
    // The empty map gives String no repository, and the message carries the fully qualified class
    // name.
    assertThatThrownBy(() -> repoResolverHelper.resolve(String.class, Map.of()))
        .isInstanceOf(IllegalArgumentException.class)
        .hasMessage("No repository found for entity: java.lang.String");
  }

  @Test
  void savedRowIsFoundByItsNewId() {
    RepositoryWrapper<Item, Long> wrapper = resolve(itemRepository);
    Long id = wrapper.save(new Item("a")).getId();
    assertThat(wrapper.findById(id).getName()).isEqualTo("a");
  }

  @Test
  void missingIdGives404() {
    // The lookup for -1 must fail with errorCode 404 and a message naming the entity's simple name
    // and the id.
    assertThatThrownBy(() -> resolve(itemRepository).findById(-1L))
        .isInstanceOf(ResolverException.class)
        .hasMessage("Item not found for ID: -1")
        .extracting("errorCode").isEqualTo(404);
  }

  @Test
  void pagesAllRows() {
    // Page 0 of size 2 sorted by name holds a and b, while the total still counts all three rows.
    Page<Item> page = wrapperWithABC().findAll(PageRequest.of(0, 2, Sort.by("name")));
    assertThat(page.getContent()).extracting(Item::getName).containsExactly("a", "b");
    assertThat(page.getTotalElements()).isEqualTo(3);
  }

  @Test
  void listsRowsThatSpecificationSelects() {
    RepositoryWrapper<Item, Long> wrapper = wrapperWithABC();
    assertThat(wrapper.findAll(notB)).extracting(Item::getName).containsExactlyInAnyOrder("a", "c");
    // A null specification applies no filter, so all three rows come back.
    assertThat(wrapper.findAll((Specification<Item>) null)).hasSize(3);
  }

  @Test
  void pagesRowsThatSpecificationSelects() {
    // notB leaves a and c; sorted by name with one row per page, page index 1 holds c and the
    // total is 2.
    Page<Item> page = wrapperWithABC().findAll(notB, PageRequest.of(1, 1, Sort.by("name")));
    assertThat(page.getContent()).extracting(Item::getName).containsExactly("c");
    assertThat(page.getTotalElements()).isEqualTo(2);
  }

  @Test
  void plainRepositoryResolvesWithoutSpecifications() {
    RepositoryWrapper<Item, Long> wrapper = resolve(plainItemRepository);
    Long id = wrapper.save(new Item("a")).getId();
    assertThat(wrapper.findById(id).getName()).isEqualTo("a");
    // The same unsupported query fails differently by variant: the list form raises
    // ResolverException with code 500, the paged form UnsupportedOperationException.
    assertThatThrownBy(() -> wrapper.findAll(notB))
        .isInstanceOf(ResolverException.class)
        .extracting("errorCode").isEqualTo(500);
    assertThatThrownBy(() -> wrapper.findAll(notB, PageRequest.of(0, 1)))
        .isInstanceOf(UnsupportedOperationException.class);
  }
}
